/*
 * Screen for changing the withdrawal account. When the submit view is tapped, it reads a name and
 * an account number from two text fields and requires both to be non-blank. It then sends them to
 * apiService.setCard, and on the data callback shows a success toast and closes.
 */
package com.draralix.www.driver.ui

import android.text.TextUtils
import android.view.View
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityChangeMyAccountBinding
import com.draralix.www.driver.di.HttpListener

/**
 * 修改提现账户
 */
class ChangeMyAccountActivity : BaseActivity<ActivityChangeMyAccountBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_change_my_account
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        setMainTitle("修改提现账户")
        showContentView()
        mBinding.tvTijao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val name = mBinding.edName.text.toString().trim()
                val card = mBinding.edContent.text.toString().trim()
                // Both values are trimmed first, so whitespace-only input counts as empty. For
                // example, "  " becomes "", gets the empty-field toast and sends no request.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(card)){
                    toastHelper.show("名字或者账号不能为空")
                }else{
                    // setCard takes the account first and the name second, the reverse of the
                    // order they are read above.
                    doNetWorkNoErrView(apiService.setCard(card,name),object :HttpListener<ResultModel<Any>>(){
                        override fun onData(t: ResultModel<Any>?) {
                            toastHelper.show("修改成功")
                            // finish is called only from onData, so the screen stays open unless
                            // the request reaches this callback.
                            finish()
                        }

                    })
                }
            }
        })
    }

    override fun refreshPageData() {

    }
}
