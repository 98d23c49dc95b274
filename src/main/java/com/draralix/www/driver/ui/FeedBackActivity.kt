/*
 * Feedback form. The submit view reads a title and content, rejects content longer than 200
 * characters and empty fields, then posts both with the token stored in KV to apiService.feedBack.
 * On success it shows a CommDialog thanking the user, and only that dialog's positive button
 * closes the screen.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.draralix.www.driver.R
import com.draralix.www.driver.app.KV
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityFeedBackBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.utils.dialog.CommDialogUtils

/**
 * 意见反馈
 */
class FeedBackActivity : BaseActivity<ActivityFeedBackBinding>() {
    override fun getContentViewId(): Int {
        return R.layout.activity_feed_back
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        setMainTitle("意见反馈")
        showContentView()
        mBinding.tvTijao.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // These fields are not trimmed, unlike on the account screen, so whitespace-only
                // text passes the empty check below.
                val title = mBinding.edTitle.text.toString()
                val contnet = mBinding.edContent.text.toString()
                // The length check runs before the empty check. So 201 characters gets the limit
                // toast even when the title is empty, while exactly 200 passes.
                if (contnet.length > 200) {
                    toastHelper.show("最多不能超过200字")
                    return
                }
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(contnet)) {
                    doNetWork(apiService.feedBack("1", title, contnet, KV.get("token")), object : HttpListener<ResultModel<Any?>>() {
                        override fun onData(t: ResultModel<Any?>?) {
                            val showCommDialog = CommDialogUtils.showCommDialog(this@FeedBackActivity, "提示", "感谢您的宝贵意见\n我们会在第一时间与您取得联系", 2)
                            // The form stays open after a successful request until the user
                            // presses the dialog's positive button, which calls finish.
                            showCommDialog.setOnClickListener(object : CommDialogUtils.CommDialog.OnPositiveClickListener {
                                override fun onPositiveClickListener(view: View) {
                                    finish()
                                }

                            })
                            showCommDialog.show()
                        }

                    })
                } else {
                    toastHelper.show("标题或内容不能为空")
                }
            }

        })
    }

    override fun refreshPageData() {
    }

    companion object {
        /**
         * No extras are passed, so the form opens empty.
         */
        fun start(context: Context) {
            val i = Intent(context, FeedBackActivity::class.java)
            context.startActivity(i)
        }
    }

}
