/*
 * The list is built only when the city request answers, so until then the recycler has a layout
 * manager but no adapter and shows nothing. initData and refreshPageData are empty, so neither
 * reloads the list.
 */
package com.draralix.www.driver.ui

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cretin.tools.cityselect.model.CityModel
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivitySelectCityBinding
import com.draralix.www.driver.di.HttpListener

/**
 * Lists the cities of getCityList (id to name) and returns the chosen one as "model", its id in
 * extra.
 */
class SelfSelectCityActivity : BaseActivity<ActivitySelectCityBinding>() {
    override fun getContentViewId() = R.layout.activity_select_city

    override fun initView(view: View?) {
        setMainTitle("选择城市")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        doNetWork(apiService.getCityList(), object : HttpListener<ResultModel<Map<String, String>>>() {
            override fun onData(t: ResultModel<Map<String, String>>?) {
                // A null result or null data gives an empty list instead of a crash; the same list
                // backs the adapter and the click lookup, so a row's position indexes its own
                // entry.
                val cities = t?.data?.entries?.toList() ?: listOf()
                val adapter = object : BaseQuickAdapter<Map.Entry<String, String>, BaseViewHolder>(android.R.layout.simple_list_item_1, cities) {
                    override fun convert(helper: BaseViewHolder, item: Map.Entry<String, String>) {
                        // simple_list_item_1's text1 shows only the city name, which is the
                        // entry's value.
                        helper.setText(android.R.id.text1, item.value)
                    }
                }
                // The name goes first and the id second: an entry with key "7" and value "Sample"
                // becomes CityModel("Sample", "7").
                adapter.setOnItemClickListener { _, _, position ->
                    setResult(Activity.RESULT_OK, Intent().putExtra("model", CityModel(cities[position].value, cities[position].key)))
                    finish()
                }
                mBinding.recyclerView.adapter = adapter
            }
        })
    }

    override fun initData() {
    }

    override fun refreshPageData() {
    }
}
