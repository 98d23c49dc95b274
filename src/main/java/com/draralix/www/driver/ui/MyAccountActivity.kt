/*
 * Shows the user's balance and withdrawal account, and only lets the withdraw button proceed once
 * an account is set. Data reloads in onResume, so returning from the account-change or withdraw
 * screens shows fresh values. canTixian is written by the response handler and read by the
 * tvTixian click handler. Until a response sets it, a tap on withdraw only shows the toast. The
 * two underlined links open RecordActivity with 0 and 1.
 */
package com.draralix.www.driver.ui

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityMyAccountBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.manager.UserManager
import com.draralix.www.driver.model.response.UserAccountInfoModel

class MyAccountActivity : BaseActivity<ActivityMyAccountBinding>() {
    override fun refreshPageData() {
    }

    override fun initView(view: View?) {
        setMainTitle("我的账户")
        // Adds underline to the paint flags already set.
        mBinding.tvJiaoyijilu.paint.flags = mBinding.tvJiaoyijilu.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvTixianlishi.paint.flags = mBinding.tvTixianlishi.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvTixian.setOnClickListener {
            if (!canTixian) {
                toastHelper.show("您还没有设置提现账户，请先设置提现账户")
            } else {
                startActivity(Intent(this, WithdrawApplyActivity::class.java))
            }
        }
        mBinding.tvJiaoyijilu.setOnClickListener { RecordActivity.start(this, 0) }
        mBinding.tvTixianlishi.setOnClickListener { RecordActivity.start(this, 1) }
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Starts false and is overwritten on each successful response.
     */
    var canTixian = false
    private fun getData() {
        doNetWorkNoErrView(apiService.getUserAccount("1", UserManager.getToken()), object : HttpListener<ResultModel<UserAccountInfoModel>>() {
            override fun onData(t: ResultModel<UserAccountInfoModel>?) {
                // The balance goes on a second line. setFontSize(36, true) sizes only that last
                // appended span, in sp. A null balance shows as "￥null".
                mBinding.tvYue.text = SpanUtils()
                    .append("账户剩余金额\n")
                    .append("￥${t?.data?.balance}")
                    .setFontSize(36, true)
                    .create()

                // TextUtils.isEmpty treats null and "" the same, so either one leaves withdrawing
                // disabled and labels the button "设置".
                if (!TextUtils.isEmpty(t?.data?.withdraw_card_no)) {
                    mBinding.tvCurrentAccount.text = "当前提现账户：\n${t?.data?.withdraw_card_no}"
                    mBinding.tvXiugai.text = "修改"
                    canTixian = true
                } else {
                    mBinding.tvCurrentAccount.text = "您还没有设置提现账户，请先设置提现\n账户后再提现"
                    mBinding.tvXiugai.text = "设置"
                    canTixian = false
                }

                // This is reattached on every response, replacing the earlier listener. Both
                // states open the same screen, and only the label differs.
                mBinding.tvXiugai.setOnClickListener {
                    startActivity(Intent(this@MyAccountActivity, ChangeMyAccountActivity::class.java))
                }

            }
        })
    }

    override fun initData() {

    }

    override fun getContentViewId(): Int = R.layout.activity_my_account

}
