/*
 * Shows a list of help article titles fetched from the server, and tapping an item opens its full
 * content in RegistXieyiActivity. initView sets the title, builds the adapter over the activity's
 * mutable list, and then requests data. refreshPageData runs the same request again. getData
 * refills the list the adapter was built with and then notifies the adapter.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.draralix.www.driver.R
import com.draralix.www.driver.app.KV
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.LayoutRecyclerviewOnlyBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.HelpModel

class HelpListActivity : BaseActivity<LayoutRecyclerviewOnlyBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpListActivity::class.java))
        }
    }

    private var adapter: RecyclerViewAdapter? = null
    /**
     * The click handler indexes this list too, so getData clears and refills it in place and never
     * reassigns it.
     */
    private var list: MutableList<HelpModel.ListBean> = mutableListOf()

    override fun refreshPageData() {
        getData()
    }


    override fun initView(view: View?) {
        setMainTitle("帮助中心")
        // The adapter is built before the first request, so the response's notifyDataSetChanged
        // reaches a real adapter.
        initAdapter()
        getData()
    }

    /**
     * If the result, its data or its list is null, the list stays empty after clearing, and the
     * empty view appears.
     */
    fun getData(){
        doNetWork(apiService.helpList("1",KV.get<String>("token")),
            object : HttpListener<ResultModel<HelpModel>>() {
                override fun onData(t: ResultModel<HelpModel>?) {
                    list.clear()
                    list.addAll(t?.data?.list ?: listOf())
                    adapter?.notifyDataSetChanged()
                }
            })
    }


    private fun initAdapter() {
        adapter = RecyclerViewAdapter(list)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // The empty view shows whenever list has no items, including before the first response
        // arrives.
        adapter?.setEmptyView(R.layout.empty_view, mBinding.recyclerView)
        adapter?.setEnableLoadMore(false)
        // position indexes list directly. Any null title or content is passed on as the text
        // "null".
        adapter?.setOnItemClickListener { adapter, view, position ->
            RegistXieyiActivity.start(this,RegistXieyiActivity.TYPE_ARTICLE_CONTENT,
                list[position].title.toString(),
                list[position].content.toString())
        }
    }


    inner class RecyclerViewAdapter(data: List<HelpModel.ListBean>?) :
        BaseQuickAdapter<HelpModel.ListBean, BaseViewHolder>(R.layout.item_recyclerview_help_list, data) {

        override fun convert(helper: BaseViewHolder, item: HelpModel.ListBean) {
            helper.setText(R.id.tv_title, item.title)
        }
    }

    override fun initData() {
    }

    override fun getContentViewId(): Int = R.layout.layout_recyclerview_only

}
