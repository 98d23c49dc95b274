/*
 * Lists either trade records or withdrawal records on one paged screen, chosen by the integer
 * "type" extra that start puts on the intent: 0, or no extra at all, selects trades and any other
 * value selects withdrawals. initAdapter reads that extra and sets isTrade, the title and the item
 * layout. It must run before getData, which picks the request by isTrade. Pages build up in the
 * list the adapter holds; swipe refresh starts again at page 1 and the adapter's load-more
 * callback fetches the next page. The same isTrade flag decides how each row is bound.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.LayoutRecyclerviewWithRefreshBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.JiaoyiTixianRecordModel
import com.draralix.www.driver.utils.ResUtils

/**
 * 交易记录 or 提现记录
 */
class RecordActivity: BaseActivity<LayoutRecyclerviewWithRefreshBinding>() {
    override fun getContentViewId() = R.layout.layout_recyclerview_with_refresh

    companion object{
        /**
         * Stores type under the "type" key that initAdapter reads back; pass 0 for trades and
         * anything else for withdrawals.
         */
        fun start(context: Context,type:Int){
            val intent = Intent(context,RecordActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }
    /**
     * Unlike the swipe-refresh handler, this keeps currentPage as it is and requests from there.
     */
    override fun refreshPageData() {
        getData()
    }
    /**
     * Set only in initAdapter; the request choice in getData and the row binding in convert both
     * branch on it.
     */
    private var isTrade = false
    private var currentPage = 1
    private var list:MutableList<JiaoyiTixianRecordModel.ListBean> = arrayListOf()
    private var adapter:RecyclerViewAdapter? = null
    override fun initView(view: View?) {
        // initAdapter must come first, because it sets isTrade, which getData reads to choose the
        // request.
        initAdapter()
        getData()
        mBinding.apply {
            swipeRefresh.setColorSchemeColors(ResUtils.getColor(R.color.orange))
            swipeRefresh.setOnRefreshListener {
                currentPage = 1
                getData()
            }
        }
    }


    private fun initAdapter(){

        // getIntExtra falls back to 0, so starting this screen without the extra shows trades.
        if (null != intent && intent.getIntExtra("type",0) == 0){
            isTrade = true
            adapter = RecyclerViewAdapter(R.layout.item_recyclerview_jiaoyijilu,list)
            setMainTitle("交易记录")
        }else{
            adapter = RecyclerViewAdapter(R.layout.item_recyclerview_tixianjilu,list)
            setMainTitle("提现记录")
            isTrade = false
        }

        /**
         * RecyclerView的使用
         */
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RecordActivity)
            adapter = this@RecordActivity.adapter
        }

        /**
         * 数据为空时显示的内容
         */
        adapter?.setEmptyView(R.layout.empty_view, mBinding.recyclerView)

        /**
         * 加载更多的监听
         */
        adapter?.setEnableLoadMore(true);
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                getData() //请求更多数据
            }
        }, mBinding.recyclerView);

        /**
         * item点击的监听
         */
        adapter?.setOnItemClickListener(){ _: BaseQuickAdapter<Any, BaseViewHolder>, _: View, i: Int ->
            if (isTrade){
            }
        }
    }

    /**
     * convert only touches the view ids for the branch that matches isTrade, so the layout passed
     * in must belong to that same record kind.
     */
    inner class RecyclerViewAdapter(layout:Int,data: List<JiaoyiTixianRecordModel.ListBean>?)
        : BaseQuickAdapter<JiaoyiTixianRecordModel.ListBean, BaseViewHolder>
        (layout, data) {
        override fun convert(helper: BaseViewHolder, item: JiaoyiTixianRecordModel.ListBean) {
            if (isTrade) {
                // SpanUtils styles the most recently appended part, so only created_at gets the
                // colour and the 12sp size, and the description line above it keeps the default
                // style.
                helper.setText(
                    R.id.tv_info, SpanUtils().append(item.desc + "\n")
                        .append(item.created_at).setForegroundColor(Color.parseColor("#9F9F9F"))
                        .setFontSize(12, true).create()
                )
                helper.setText(R.id.tv_dingdan, item.remark)
            } else {
                helper.setText(
                    R.id.tv_info, SpanUtils().append("提现金额：￥" + item.amount + "\n")
                        .append(item.created_at).setForegroundColor(Color.parseColor("#9F9F9F"))
                        .setFontSize(12, true).create()
                )
                // The status colour follows type: "1" and "2" each get their own colour, and every
                // other value, null included, falls through to the third.
                when {
                    item.type == "1" -> {
                        helper.setTextColor(R.id.tv_state,Color.parseColor("#2BCCD0"))
                    }
                    item.type == "2" -> {
                        helper.setTextColor(R.id.tv_state,ResUtils.getColor(R.color.app_color))
                    }
                    else -> {
                        helper.setTextColor(R.id.tv_state,Color.parseColor("#F44F00"))
                    }
                }
                // The status text comes from status_zh, while its colour was taken from type
                // above.
                helper.setText(R.id.tv_state,item.status_zh)
            }
        }
    }

    private fun getData(){
        doNetWorkNoDialog(  if (isTrade) apiService.getTradeList("1", currentPage, 20)
        else apiService.getRecordList("1", currentPage, 20)
            ,object : HttpListener<ResultModel<JiaoyiTixianRecordModel>>(){
                override fun onData(t: ResultModel<JiaoyiTixianRecordModel>?) {
                    if (currentPage == 1){
                        list.clear()
                    }
                    list.addAll(t?.data?.list ?: arrayListOf())

                    // Only a list that is present and empty ends load-more; a response with no
                    // list appends nothing and still calls loadMoreComplete.
                    if (t?.data?.list?.isEmpty() == true){
                        adapter?.loadMoreEnd()
                    }else{
                        adapter?.loadMoreComplete()
                    }
                    adapter?.notifyDataSetChanged()

                    // Advanced only after success, so a failed load-more retries the same page;
                    // after pages 1 and 2 have loaded it holds 3.
                    currentPage++
                    mBinding.swipeRefresh.isRefreshing = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mBinding.swipeRefresh.isRefreshing = false
                }

                override fun onFail(t: ResultModel<JiaoyiTixianRecordModel>?) {
                    super.onFail(t)
                    mBinding.swipeRefresh.isRefreshing = false
                }
            })
    }

    override fun initData() {
    }
}
