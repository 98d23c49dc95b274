/*
 * Password change screen. The submit view hides the keyboard, checks the new password and its
 * confirmation, then sends digests of the old and new passwords with the stored token to
 * apiService.changePsw. On success it removes the token from KV, finishes every activity and
 * starts LoginActivity. The user must then sign in again.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.draralix.www.driver.R
import com.draralix.www.driver.app.KV
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityForgetPswBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.utils.DubSha1Md5
import com.draralix.www.driver.utils.PwdCheckUtil

/**
 * 修改密码
 */
class ForgetPswActivity : BaseActivity<ActivityForgetPswBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_forget_psw
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        setMainTitle("修改密码")
        showContentView()
        mBinding.tvTijao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // hideSoftInput is called for the activity window and for each of the three
                // fields, covering whichever one holds focus.
                KeyboardUtils.hideSoftInput(this@ForgetPswActivity)
                KeyboardUtils.hideSoftInput(mBinding.edNew)
                KeyboardUtils.hideSoftInput(mBinding.edOld)
                KeyboardUtils.hideSoftInput(mBinding.edNewConfirm)
                val old = mBinding.edOld.text.toString()
                val new = mBinding.edNew.text.toString()
                val newConfirm = mBinding.edNewConfirm.text.toString()
                // The checks run in this order and only the first failure is shown. For example,
                // an empty new password reports that even when the confirmation also differs.
                if (TextUtils.isEmpty(new)) {
                    toastHelper.show("新密码不能为空")
                } else if (TextUtils.isEmpty(newConfirm)) {
                    toastHelper.show("确认密码不能为空")
                } else if (new != newConfirm) {
                    toastHelper.show("两次密码不一致")
                } else if (!PwdCheckUtil.isPwd(new)) {
                    toastHelper.show("密码长度8~32位，必须包括数字、字母、符号至少两种")
                } else {
                    // Both passwords are passed through DubSha1Md5.MD5, so the request carries
                    // digests rather than the typed text.
                    doNetWorkNoErrView(apiService.changePsw("1", KV.get("token"), DubSha1Md5.MD5(old), DubSha1Md5.MD5(new)), object : HttpListener<ResultModel<Any?>>() {
                        override fun onData(t: ResultModel<Any?>?) {
                            toastHelper.show("密码修改成功，请重新登录")
                            // The token is removed and every activity is finished before
                            // LoginActivity starts. This leaves login as the only screen, and back
                            // cannot return to a signed-in page.
                            KV.remove("token")
                            ActivityUtils.finishAllActivities()
                            startActivity(Intent(this@ForgetPswActivity, LoginActivity::class.java))
                        }

                    })
                }
            }
        })
    }

    override fun refreshPageData() {
    }

    companion object {
        /**
         * No extras are passed; the form starts with all three fields empty.
         */
        fun start(context: Context) {
            val i = Intent(context, ForgetPswActivity::class.java)
            context.startActivity(i)
        }
    }

}
