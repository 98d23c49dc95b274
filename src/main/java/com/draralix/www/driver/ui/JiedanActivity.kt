/*
 * Shows a driver an incoming order offer with its expected income, start and destination, plus a
 * countdown that closes the screen if the driver does nothing. The order arrives as a serializable
 * extra that start puts in and initView reads back. initView then fills the labels, parses the
 * start coordinates, starts the timer and sets up the map. Accepting or rejecting goes through
 * toChangOrder, which calls the order API, posts NotifyPageMain and closes the screen. The
 * view-location button gets a fresh fix and draws a driving route from the driver to the order
 * start.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MultiPointItem
import com.amap.api.maps.model.MultiPointOverlay
import com.amap.api.maps.model.MultiPointOverlayOptions
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.RouteSearch.DriveRouteQuery
import com.amap.api.services.route.RouteSearch.FromAndTo
import com.amap.api.services.route.WalkRouteResult
import com.amap.api.services.routepoisearch.RoutePOISearch.OnRoutePOISearchListener
import com.amap.api.services.routepoisearch.RoutePOISearch.RoutePOISearchType
import com.amap.api.services.routepoisearch.RoutePOISearchResult
import com.blankj.utilcode.util.SpanUtils
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.app.data.api.model.event.NotifyPageMain
import com.draralix.www.driver.app.service.LocationService
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityJiedanBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.MyOrderListModel
import com.draralix.www.driver.utils.TimeUtils
import com.draralix.www.driver.utils.dialog.CommDialogUtils
import com.draralix.www.driver.utils.overlay.DrivingRouteOverlay
import com.draralix.www.driver.view.DialogRejectCause
import com.draralix.www.zhulishitidian.utils.expand.setOnClick
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * Also receives route POI search results, which onRoutePoiSearched turns into a multi-point
 * overlay on the map.
 */
class JiedanActivity : BaseActivity<ActivityJiedanBinding>(), OnRoutePOISearchListener {


    companion object {
        /**
         * 跳转
         */
        fun start(context: Context, item: MyOrderListModel.ListBean) {
            // The extra key must match the one initView reads back, and ListBean travels as a
            // Serializable.
            val intent = Intent(context, JiedanActivity::class.java)
            intent.putExtra("item", item)
            context.startActivity(intent)

        }
    }

    /**
     * Held in a field so that onDestroy can cancel the countdown.
     */
    private var timeUtils: TimeUtils? = null

    /**
     * Set once from the order's id in initView and sent with every accept or reject request.
     */
    private var orderId: String = ""

    private var aMap: AMap? = null

    /**
     * Holds the last POI overlay so that showResultOnMap can remove it before adding a new one.
     */
    private var multiPointOverlay: MultiPointOverlay? = null

    /**
     * Rebuilt on every searchRoute call.
     */
    private var mRouteSearch: RouteSearch? = null

    /**
     * The driver's position from the latest view-location fix, where the route and the dashed line
     * begin.
     */
    var currLat: Double = 0.0
    var currLng: Double = 0.0
    private var endLat: Double = 0.0
    private var endLng: Double = 0.0
    /**
     * The order's start point as parsed in initView, where the route ends.
     */
    var lat: Double = 0.0
    var lng: Double = 0.0

    override fun getContentViewId() = R.layout.activity_jiedan

    override fun initView(view: View?) {
        setMainTitle("收入预计")
        showContentView()
        // The cast fails if the activity was launched without the item extra, so start is the
        // expected way in.
        val item = intent.getSerializableExtra("item") as MyOrderListModel.ListBean
        orderId = item.id.toString()

        // The amount is appended after the label, coloured orange and sized 24 sp, while the label
        // keeps the default style.
        mBinding.tvYuji.text = SpanUtils()
            .append("预计收入：").append(item.amount)
            .setForegroundColor(Color.parseColor("#F44F00"))
            .setFontSize(24, true).create()
        mBinding.tvChufa.text = "出发地：${item.start_address}"
        mBinding.tvMudi.text = "目的地：${item.end_address}"
        // start_location holds longitude first and latitude second, separated by a comma, so
        // "116.4,39.9" gives lng 116.4 and lat 39.9; a null location leaves both at 0.0.
        val split = item.start_location?.split(",")
        lat = split?.get(1)?.toDouble() ?: 0.0
        lng = split?.get(0)?.toDouble() ?: 0.0


        /**
         * 倒计时
         */
        timeUtils = TimeUtils(mBinding.tvJiedan, "30 s 后系统将自动对接下一位", 30, 1)
        timeUtils?.setOnFinishListener(object : TimeUtils.OnFinishListener {
            override fun onTick(time: Long) {
                // Adding 15 before the integer division by 1000 lifts a tick just short of a whole
                // second, so 29985 shows 30 while 29000 shows 29.
                mBinding.tvJiedan.text = "${(time + 15) / 1000} s 后系统将自动对接下一位"
            }

            // When the countdown runs out the screen closes without sending any accept or reject
            // request.
            override fun finish() {
                this@JiedanActivity.finish()
            }
        })
        timeUtils?.start()
        init()
    }

    /**
     * The null check makes map setup run only once for each activity instance.
     */
    private fun init() {
        if (null == aMap) {
            aMap = mBinding.map.getMap()
            setUpMap()
        }
    }

    private fun setUpMap() {
        aMap?.showIndoorMap(true)
        // Uses the fix cached in LocationService when there is one; otherwise it requests one and
        // centres the camera when it arrives.
        if (LocationService.location == null) {
            LocationService.getInstance().doLocationRightNow(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    initPosition(LatLng(aMapLocation.latitude, aMapLocation.longitude))
                }
            })
        } else {
            val aMapLocation = LocationService.location
            initPosition(LatLng(aMapLocation.latitude, aMapLocation.longitude))
        }
    }

    private fun initPosition(latlng: LatLng) {
        // Centres on the point first, then zooms to level 18 as a separate camera update.
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latlng))
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(18f))
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
            }

            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }
        })
    }

    override fun initEvent() {
        // Accept sends status "1" with an empty reason, so toChangOrder takes the orderPass call
        // without a reason.
        mBinding.tvAccept.setOnClick {
            toChangOrder("1", "")
        }
        mBinding.tvReject.setOnClick {
            // Rejecting takes two steps: the confirm dialog's positive button opens
            // DialogRejectCause, and the reason picked there is sent with status "2".
            CommDialogUtils.showCommDialog(
                this,
                "提示",
                "确认要拒绝此订单吗？",
                "再想想",
                "残忍拒绝",
                object : CommDialogUtils.CommDialog.OnPositiveClickListener {
                    override fun onPositiveClickListener(view: View?) {
                        object : DialogRejectCause(this@JiedanActivity) {
                            override fun btnClick(text: String) {
                                toChangOrder("2", text)

                            }

                        }.show()

                    }
                }).show()
        }
        // Shows a progress dialog until a fresh fix arrives, then swaps the order details for the
        // map and routes from the driver to the order start.
        mBinding.tvChakan.setOnClick {
            showDialog("定位中")
            LocationService.getInstance().doLocationRightNow(object : AMapLocationListener {
                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    stopDialog()
                    mBinding.map.visibility = View.VISIBLE
                    mBinding.clTop.visibility = View.GONE
                    setMainTitle("查看位置")
                    // Prefers the location cached in LocationService and falls back to the fix
                    // passed to this callback.
                    val location = LocationService.location ?: aMapLocation
                    currLat = location.latitude
                    currLng = location.longitude
                    // isLine true adds the dashed line, and status 1 is handed on to
                    // DrivingRouteOverlay.addToMap.
                    searchRoute(
                        LatLonPoint(currLat, currLng),
                        LatLonPoint(lat, lng), true, 1
                    )
                }
            })
        }
    }

    /**
     * Status "1" accepts and "2" rejects, matching what the buttons pass. An empty text selects
     * the orderPass overload without a reason. In either branch onData posts NotifyPageMain with
     * the order id, shows a toast, opens JiedaningActivity after an accept and then finishes this
     * screen. This screen is only finished from onData.
     */
    fun toChangOrder(status: String, text: String) {
        if (TextUtils.isEmpty(text)) {
            doNetWorkNoDialogNoErrView(apiService.orderPass(orderId, status), object :
                HttpListener<ResultModel<Any>>() {
                override fun onData(t: ResultModel<Any>?) {
                    EventBus.getDefault().post(NotifyPageMain(orderId))
                    if (status == "1") {
                        toastHelper.show("接受成功")
                        // orderId was built from item.id.toString() and is converted back to an
                        // Int for the next screen.
                        JiedaningActivity.start(this@JiedanActivity, orderId.toInt())

                    } else {
                        toastHelper.show("拒绝成功")
                    }
                    finish()

                }
            })
        } else {
            // Handled the same way as the branch above, but the reason text goes with the request.
            doNetWorkNoDialogNoErrView(
                apiService.orderPass(orderId, status, text),
                object : HttpListener<ResultModel<Any>>() {
                    override fun onData(t: ResultModel<Any>?) {
                        EventBus.getDefault().post(NotifyPageMain(orderId))
                        if (status == "1") {
                            toastHelper.show("接受成功")
                            JiedaningActivity.start(this@JiedanActivity, orderId.toInt())
                        } else {
                            toastHelper.show("拒绝成功")
                        }
                        finish()
                    }
                })

        }
    }

    /**
     * 路线搜索
     */
    fun searchRoute(
        mStartPoint: LatLonPoint, mEndPoint: LatLonPoint,
        isLine: Boolean, status: Int
    ) {
        // A fresh RouteSearch and listener are created on every call, and the field keeps only the
        // latest one.
        mRouteSearch = RouteSearch(this)
        mRouteSearch!!.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            /**
             * 驾车规划路线
             */
            override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult, errorCode: Int) {
                // The map is cleared before the error check, so a failed search leaves it empty,
                // without any earlier route, dashed line or POI points.
                aMap!!.clear()// 清理地图上的所有覆盖物
                // Only code 1000 with at least one path draws anything, and only the first path is
                // used.
                if (errorCode == 1000) {
                    if (driveRouteResult.paths != null) {
                        if (driveRouteResult.paths.size > 0) {
                            val drivePath = driveRouteResult.paths.get(0)
                            val drivingRouteOverlay = DrivingRouteOverlay(
                                this@JiedanActivity,
                                aMap,
                                drivePath,
                                driveRouteResult.startPos,
                                driveRouteResult.targetPos,
                                null
                            )
                            drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                            drivingRouteOverlay.removeFromMap()
                            // The status argument from searchRoute passes straight through to the
                            // overlay here.
                            drivingRouteOverlay.addToMap(status)
                            // Moves the camera so that the whole drawn route fits in view.
                            drivingRouteOverlay.zoomToSpan()

                            if (isLine) {
                                // 出发地与当前位置之间画一条虚线
                                val dataList = ArrayList<LatLng>()
                                // The line runs from the order start to the driver's current
                                // position and is drawn 20 wide, red and dashed.
                                dataList.add(LatLng(lat, lng))
                                dataList.add(LatLng(currLat, currLng))
                                val lineOptions = PolylineOptions()
                                aMap?.addPolyline(
                                    lineOptions.addAll(dataList).width(20f).color(resources.getColor(R.color.red))
                                        .setDottedLine(true)
                                )
                            }


                        }
                    }
                }
            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult, errorCode: Int) {

            }

            override fun onRideRouteSearched(rideRouteResult: RideRouteResult, errorCode: Int) {

            }

            override fun onBusRouteSearched(busRouteResult: BusRouteResult, errorCode: Int) {

            }
        })

        // The query runs asynchronously, so the listener has to be set before this call; the
        // result arrives in onDriveRouteSearched above.
        val fromAndTo = FromAndTo(mStartPoint, mEndPoint)
        var query = DriveRouteQuery(fromAndTo, 0, null, null, null)
        mRouteSearch!!.calculateDriveRouteAsyn(query)
    }

    /**
     * Each route POI becomes a MultiPointItem at its coordinates, and the items are drawn with an
     * icon picked by the query's search type. A null result or a null POI list draws nothing, and
     * an empty list still replaces the old overlay with an empty one.
     */
    override fun onRoutePoiSearched(result: RoutePOISearchResult?, rCode: Int) {
        if (result == null) {
            return
        }
        val routePOIItems = result.routePois

        if (routePOIItems != null) {
            val items = ArrayList<MultiPointItem>()
            for (item in routePOIItems) {
                val lat = item.point.latitude
                val lon = item.point.longitude
                val latLng = LatLng(lat, lon)
                items.add(MultiPointItem(latLng))
            }
            val type = result.query.searchType
            showResultOnMap(items, type)
        }

    }

    /**
     * The previous overlay is removed first, so only the latest POI result stays on the map.
     */
    private fun showResultOnMap(items: List<MultiPointItem>, type: RoutePOISearchType) {
        if (multiPointOverlay != null) {
            multiPointOverlay?.remove()
        }

        val multiPointOverlayOptions = MultiPointOverlayOptions()
        if (type == RoutePOISearchType.TypeGasStation) {
            multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon))
        } else if (type == RoutePOISearchType.TypeATM) {
            multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon))
        } else if (type == RoutePOISearchType.TypeToilet) {
            multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon))
        } else {
            multiPointOverlayOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon))
        }
        // An anchor of 0.5, 0.5 centres each icon on its point.
        multiPointOverlayOptions.anchor(0.5f, 0.5f)

        multiPointOverlay = aMap!!.addMultiPointOverlay(multiPointOverlayOptions)
        multiPointOverlay?.setItems(items)

        // Logs the tapped point and returns false, which leaves the click unconsumed.
        aMap!!.setOnMultiPointClickListener { pointItem ->
            Log.e(
                "TAG",
                "pointItem=" + pointItem.latLng
            )
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map view is passed every lifecycle call the activity receives, starting here with
        // the saved state.
        mBinding.map.onCreate(savedInstanceState)

    }

    override fun onResume() {
        super.onResume()
        mBinding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.map.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer keeps its finish callback from calling finish on an activity that
        // is being destroyed.
        timeUtils?.cancel()
        mBinding.map.onDestroy()
    }

    override fun refreshPageData() {
    }

    override fun initData() {
    }
}
