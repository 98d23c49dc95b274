/*
 * Runs a withdrawal request screen. When the view is set up it fetches the user's account info. It
 * then shows the destination account and the allowed amount in the UI, and only after that
 * response arrives does it wire the "all" and submit buttons. Submit checks the entered amount
 * locally before posting the withdrawal and closes the screen on success.
 */
package com.draralix.www.driver.ui

import android.text.TextUtils
import android.view.View

import com.draralix.www.driver.R
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityWithdrawApplyBinding
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.manager.UserManager
import com.draralix.www.driver.model.response.UserAccountInfoModel

class WithdrawApplyActivity : BaseActivity<ActivityWithdrawApplyBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_withdraw_apply
    }

    override fun initView(mRootView: View?) {
        setMainTitle("提现申请")
        // The account fetch starts here because initData and refreshPageData are empty, so this is
        // the only load.
        getData()
    }

    private fun getData() {
        doNetWorkNoErrView(
            apiService.getUserAccount("1", UserManager.getToken()),
            object : HttpListener<ResultModel<UserAccountInfoModel>>() {
                override fun onData(t: ResultModel<UserAccountInfoModel>?) {
                    mBinding.tvAccountInfo.text = "提现到支付宝：${t?.data?.withdraw_card_no}"
                    mBinding.edMoney.hint = "本次最多可转出${t?.data?.allow_withdraw}"

                    // Both click listeners are set inside the response callback so they capture
                    // this response's data; until it arrives, taps on these views do nothing.
                    mBinding.tvAll.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Fills the field with the allowed amount, or clears it when the data
                            // or the field is null.
                            mBinding.edMoney.setText(t?.data?.allow_withdraw ?: "")
                        }

                    })

                    mBinding.tvTixian.setOnClickListener {
                        // The trimmed text is what gets validated and is also what gets sent, so
                        // "200.50" goes to the server as the string "200.50".
                        val money = mBinding.edMoney.text.toString().trim()
                        if (TextUtils.isEmpty(money)) {
                            toastHelper.show("请输入金额")
                            return@setOnClickListener
                        }
                        // Amounts under 200, and text that is no number, are rejected here,
                        // before any request is sent.
                        if ((money.toDoubleOrNull() ?: 0.0) < 200) {
                            toastHelper.show("最低提现金额为200")
                            return@setOnClickListener
                        }
                        doNetWorkNoErrView(
                            apiService.withdrawApply("1", money),
                            object : HttpListener<ResultModel<Any>>() {
                                // Only the success path is handled here; the screen closes right
                                // after the toast.
                                override fun onData(t: ResultModel<Any>?) {
                                    toastHelper.show("提现申请发布成功")
                                    finish()
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    override fun initData() {

    }

    override fun refreshPageData() {
    }

}
