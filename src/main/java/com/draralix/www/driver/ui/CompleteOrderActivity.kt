/*
 * Shows the summary of a finished trip. start passes an order id as an Intent extra, initView
 * reads it into orderId, and initData fetches that order's info. The result fills the amount,
 * address, distance and time views. orderId is read in initView but used in initData, so the fetch
 * targets the intended order only when initView runs first.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityCompleteOrderBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.OrderInfoModel

/**
 * 完成行程
 */
class CompleteOrderActivity : BaseActivity<ActivityCompleteOrderBinding>() {

    /**
     * Stays 0 until initView reads the extra, and 0 is also the fallback when the extra is absent.
     */
    private var orderId: Int = 0
    override fun getContentViewId(): Int {
        return R.layout.activity_complete_order
    }

    override fun initData() {
        doNetWork(apiService.getOrderInfo("1", orderId), object : HttpListener<ResultModel<OrderInfoModel?>>() {
            override fun onData(t: ResultModel<OrderInfoModel?>?) {
                // The label stays plain, while the amount gets colour #F44F00 and size 24 with the
                // dp flag set. Because of string templating, a null data or amount prints as the
                // text "null", and the same applies to the lines below.
                mBinding.tvYuji.text = SpanUtils().append("应收金额：").append("${t?.data?.amount}").setForegroundColor(Color.parseColor("#F44F00")).setFontSize(24, true).create()
                mBinding.tvChufa.text = "出发地：" + t?.data?.start_address
                mBinding.tvMudi.text = "目的地：" + t?.data?.end_address
                mBinding.tvLicheng.text = "行驶里程：${t?.data?.trip_distance}"
                mBinding.tvShijian.text = "行驶时间：${t?.data?.trip_time}"
            }
        })
    }

    override fun initView(view: View?) {
        setMainTitle("完成行程")
        // The !! throws only when intent is null; a missing extra yields the default 0 instead.
        orderId = intent?.getIntExtra("orderId", 0)!!
    }

    override fun initEvent() {
    }

    override fun refreshPageData() {
    }

    companion object {
        /**
         * Opening the screen through start puts orderId under the same key that initView reads.
         */
        fun start(context: Context, orderId: Int) {
            val i = Intent(context, CompleteOrderActivity::class.java)
            i.putExtra("orderId", orderId)
            context.startActivity(i)
        }
    }

}
