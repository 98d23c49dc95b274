/*
 * Shows the driver's own orders as a paged list filtered by a time range, with totals above the
 * list. initView wires the adapter, swipe refresh and range picker, then loads the first page.
 * Swipe refresh, refreshPageData and a range pick each set currentPage to 1 before calling
 * getData, while the adapter's load-more callback calls getData with the page already advanced.
 * getData appends each response to the same list instance the adapter was built on.
 */
package com.draralix.www.driver.ui

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityMyOrderListBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.manager.UserManager
import com.draralix.www.driver.model.response.MyOrderListModel
import com.draralix.www.driver.utils.PickerUtils

/**
 * 我的订单列表
 */
class MyOrderListActivity : BaseActivity<ActivityMyOrderListBinding>() {
    /**
     * Handed to the adapter at construction and only cleared and refilled in place, never
     * reassigned, so the adapter keeps showing it.
     */
    private var list: MutableList<MyOrderListModel.ListBean> = arrayListOf()

    private var adapter: RecyclerViewAdapter? = null

    /**
     * Next page to request; after page 1 loads it holds 2, which the next load-more asks for.
     */
    var currentPage = 1
    var currentRang = 1 //1一周2一月3三月4一年

    override fun getContentViewId(): Int {
        return R.layout.activity_my_order_list
    }

    override fun refreshPageData() {
        currentPage = 1
        getData()
    }

    override fun initView(view: View?) {
        setMainTitle("我的订单")
        initAdapter()
        mBinding.swipeRefresh.setColorScheme(R.color.orange)
        mBinding.swipeRefresh.setOnRefreshListener { //下拉刷新逻辑
            currentPage = 1
            getData()
        }
        // The dialog is shown only for this first load, because getData itself requests through
        // doNetWorkNoDialog.
        showDialog()
        getData()
        initListener()
    }

    private fun initListener() {
        mBinding.tvTimeSelect.setOnClickListener {
            val ranges: MutableList<String> = arrayListOf(
                "最近一周", "最近一月", "最近三月", "最近一年"
            )
            PickerUtils.startOneWheelPicker(
                this@MyOrderListActivity,
                "",
                ranges,
                object : PickerUtils.OnOneSelectListener<String> {
                    override fun onSelect(index: Int, data: String?) {
                        // Picker indexes start at 0, so choosing the third entry (index 2) sends
                        // range 3.
                        currentRang = index + 1
                        mBinding.tvTimeSelect.text = data
                        // Going back to page 1 makes onData clear the old rows and rewrite the
                        // totals for the new range.
                        currentPage = 1
                        getData()
                    }
                }
            )
        }

    }

    fun getData() {
        doNetWorkNoDialog(apiService.getMyOrderList(currentPage, 20, 1, currentRang, UserManager.getToken()),
            object : HttpListener<ResultModel<MyOrderListModel>>() {
                override fun onData(t: ResultModel<MyOrderListModel>?) {
                    // Only a first-page response replaces the rows and rewrites the totals; later
                    // pages just append, so the totals shown are those from page 1.
                    if (currentPage == 1) {
                        list.clear()
                        mBinding.tvZjd.text = "总接单：" + t?.data?.total_count
                        mBinding.tvZgl.text = "总里数：" + t?.data?.total_distance
                        mBinding.tvZsr.text = "总收入：" + t?.data?.total_amount

                    }
                    list.addAll(t?.data?.list ?: arrayListOf())

                    // A null or empty page calls loadMoreEnd, which ends load-more; any rows call
                    // loadMoreComplete so the next page can be asked for.
                    if (t?.data?.list.isNullOrEmpty()) {
                        adapter?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreComplete()
                    }
                    adapter?.notifyDataSetChanged()

                    // Advanced only on success; onError and onFail leave it as is, so the next
                    // attempt asks for the same page again.
                    currentPage++
                    mBinding.swipeRefresh.isRefreshing = false
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    mBinding.swipeRefresh.isRefreshing = false
                }

                override fun onFail(t: ResultModel<MyOrderListModel>?) {
                    super.onFail(t)
                    mBinding.swipeRefresh.isRefreshing = false
                }
            })
    }

    override fun initData() {
    }

    private fun initAdapter() {
        adapter = RecyclerViewAdapter(list)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

        adapter?.setEmptyView(R.layout.empty_view, mBinding.recyclerView)
        adapter?.setEnableLoadMore(true)
        // Load-more calls getData with currentPage as the last success left it, that is, the next
        // page.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { getData() }, mBinding.recyclerView)

        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        }
    }

    inner class RecyclerViewAdapter(data: List<MyOrderListModel.ListBean>?) :
        BaseQuickAdapter<MyOrderListModel.ListBean, BaseViewHolder>
        (R.layout.item_recyclerview_order, data) {

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: MyOrderListModel.ListBean) {

            helper.setText(R.id.tv_title, item.order_type_zh)
                .setText(R.id.tv_jine, item.amount)

            helper.setText(R.id.tv_info, "出发地：${item.start_address}\n目的地：${item.end_address}\n出发时间：${item.start_time}")

        }
    }
}
