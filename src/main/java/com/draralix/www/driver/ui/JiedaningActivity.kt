/*
 * Runs one delivery order's active stage on an AMap map, and lets the driver advance the stage,
 * cancel, navigate or call the customer. initView prepares the map and asks for one location fix,
 * and only then runs getData. getData maps the server's trip_status string to labels, visible
 * panels and the numeric trip_status field, then calls searchRoute to draw a driving route.
 * Sliding the StateSlideView sends that field to updateOrder, opens the next screen, posts
 * NotifyPageMain and finishes. Camera moves reverse-geocode the map centre into the address
 * fields, and the activity lifecycle methods drive the MapView.
 */
package com.draralix.www.driver.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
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
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.amap.api.services.routepoisearch.RoutePOISearch
import com.amap.api.services.routepoisearch.RoutePOISearchResult
import com.cretin.tools.fanpermission.FanPermissionListener
import com.cretin.tools.fanpermission.FanPermissionUtils
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.app.data.api.model.event.NotifyPageMain
import com.draralix.www.driver.app.service.LocationService
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityJiedaningBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.OrderInfoModel
import com.draralix.www.driver.utils.MapUtils
import com.draralix.www.driver.utils.dialog.CommDialogUtils
import com.draralix.www.driver.utils.overlay.DrivingRouteOverlay
import com.draralix.www.driver.view.DialogRejectCause
import com.draralix.www.driver.view.StateSlideView
import com.draralix.www.zhulishitidian.utils.expand.setOnClick
import org.greenrobot.eventbus.EventBus

class JiedaningActivity : BaseActivity<ActivityJiedaningBinding>(),
    RoutePOISearch.OnRoutePOISearchListener {

    companion object {
        /**
         * The id travels as the "orderId" extra, which initView reads back with a default of 0.
         */
        fun start(context: Context, orderId: Int) {
            Intent(context, JiedaningActivity::class.java).apply {
                putExtra("orderId", orderId)
                context.startActivity(this)
            }
        }
    }

    /**
     * Set in initView from the intent, or 0 when the extra is missing; that value is still sent to
     * getOrderInfo, updateOrder and orderPass.
     */
    var orderId = 0
    /**
     * Local stage number set by getData: "130" gives 1, "140" gives 2, "150" gives 3 and "155"
     * gives 4. It stays 0 until the order loads, and also for any other status. The slide sends it
     * to updateOrder, and the value 3 picks the customer destination for navigation and
     * CompleteOrderActivity after the slide.
     */
    var trip_status: Int = 0
    /**
     * Filled by getData through toString(), so a null mobile becomes the text "null" in the tel:
     * URI.
     */
    var phone = ""
    /**
     * Holds the start address, or the end address once status "150" is reached;
     * MapUtils.navigation receives it as the destination text.
     */
    var address = ""
    var street = ""
    var province = ""
    var city = ""
    var district = ""
    /**
     * lan and lon hold the map centre as strings and are written only by the reverse-geocode
     * callback in initPosition, as are street, province, city and district.
     */
    var lan = ""
    var lon = ""

    override fun initData() {
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun refreshPageData() {
        getData()
    }

    /**
     * Assigned once in init from the MapView; the route and POI callbacks dereference it with !!,
     * so init must run before any search finishes.
     */
    private var aMap: AMap? = null
    /**
     * The device fix from initView; it stays 0.0 until that callback runs. It is the route start
     * for stages 1 to 3 and one end of the dashed line.
     */
    private var currLat: Double = 0.0
    private var currLng: Double = 0.0

    /**
     * lat and lng are the order's start_location; endLat and endLng below are its end_location.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    private var endLat: Double = 0.0
    private var endLng: Double = 0.0

    /**
     * Requests the order with "1" and orderId. All work happens in onData, so every call,
     * including refreshPageData, replans and redraws the route.
     */
    private fun getData() {
        doNetWork(apiService.getOrderInfo("1", orderId), object : HttpListener<ResultModel<OrderInfoModel>>(){
            override fun onData(t: ResultModel<OrderInfoModel>?) {
                mBinding.ivAvatar.setAvatar(t?.data?.user?.header_url)
                mBinding.tvName.text = t?.data?.user?.name
                mBinding.tvPhone.text = t?.data?.user?.mobile
                address = t?.data?.start_address.toString()

                mBinding.tvTripDistance.text = "全程：" +t?.data?.trip_distance

                phone = t?.data?.user?.mobile.toString()

                var split = t?.data?.start_location?.split(",")
                var split1 = t?.data?.end_location?.split(",")

                lat = split?.get(1)?.toDouble() ?: 0.0
                lng = split?.get(0)?.toDouble() ?: 0.0
                endLat = split1?.get(1)?.toDouble() ?: 0.0
                endLng = split1?.get(0)?.toDouble() ?: 0.0

                // Statuses are compared as exact strings. Null data or any other value leaves the
                // views and trip_status unchanged, and no route is drawn.
                if(t?.data?.trip_status == "130"){
                    mBinding.tvAddress.text = "店铺位置：" + t?.data?.start_address
                    setMainTitle("到达商家位置")
                    mBinding.stateSlideView.bindTitle("到达店铺位置  >>","到达店铺位置  >>")
                    mBinding.stateSlideView.setRightIcon(R.mipmap.position_btn)
                    trip_status = 1
                    // Stage 1 plans from the current position to the order's start and adds the
                    // dashed line.
                    searchRoute(
                        LatLonPoint(currLat,currLng),
                        LatLonPoint(lat,lng),true,trip_status)
                }else if(t?.data?.trip_status == "140"){
                    mBinding.tvAddress.text = "店铺位置：" + t?.data?.start_address
                    setMainTitle("已接到货物")
                    mBinding.stateSlideView.bindTitle("已接到货物  >>","已接到货物  >>")
                    mBinding.stateSlideView.setRightIcon(R.mipmap.passenger_btn)
                    trip_status = 2
                    // Stage 2 uses the same endpoints and dashed line as stage 1, but passes 2 as
                    // the overlay style.
                    searchRoute(
                        LatLonPoint(currLat,currLng),
                        LatLonPoint(lat,lng),true, trip_status)
                }else if(t?.data?.trip_status == "150"){
                    mBinding.tvAddress.text = "顾客位置：" + t?.data?.end_address
                    // The address switches to the customer's, so navigation's text matches the end
                    // coordinates used when trip_status is 3.
                    address = t?.data?.end_address.toString()
                    setMainTitle("到达顾客位置")
                    mBinding.stateSlideView.bindTitle("已完成  >>","已完成  >>")
                    mBinding.stateSlideView.setRightIcon(R.mipmap.complete_btn)
                    mBinding.containerTop.visibility = View.GONE
                    trip_status = 3
                    // Stage 3 plans from the current position to the customer, and passes style 1
                    // to the overlay rather than trip_status.
                    searchRoute(
                        LatLonPoint(currLat,currLng),
                        LatLonPoint(endLat,endLng),true, 1)
                }else if(t?.data?.trip_status == "155"){
                    // "155" hides the slide button area, the bottom info and the top container. It
                    // plans the route from the order's start to its end, without the dashed line.
                    setMainTitle("等待顾客收货")
                    mBinding.clBtn.visibility = View.GONE
                    mBinding.llBootomInfo.visibility = View.GONE
                    mBinding.containerTop.visibility = View.GONE

                    trip_status = 4
                    searchRoute(
                        LatLonPoint(lat,lng),
                        LatLonPoint(endLat,endLng),false, trip_status)
                }
            }
        })
    }

    /**
     * Wires the cancel, navigation and call buttons and the slide completion; none of them waits
     * for getData, so they act on whatever fields are set at tap time.
     */
    override fun initEvent() {
        mBinding.tvCancel.setOnClick {
            CommDialogUtils.showCommDialog(this, "提示", "确认取消订单么", "取消", "确定",object : CommDialogUtils.CommDialog.OnPositiveClickListener{
                override fun onPositiveClickListener(view: View?) {
                    // After the confirmation, DialogRejectCause collects a reason, and its text is
                    // passed to toChangOrder with status "2".
                    object : DialogRejectCause(this@JiedaningActivity) {
                        override fun btnClick(text: String) {
                            toChangOrder("2", text)
                        }
                    }.show()

                }
            }).show()

        }

        // Only stage 3 navigates to the customer; stages 0, 1, 2 and 4 navigate to the order's
        // start coordinates.
        mBinding.ivDaohang.setOnClick {
            if (trip_status == 3) MapUtils.navigation(this,endLat,endLng,address)
            else MapUtils.navigation(this,lat,lng,address)
        }

        mBinding.ivDianhua.setOnClick {
            FanPermissionUtils.with(BaseActivity.mActivity)
                .addPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionsCheckListener(object : FanPermissionListener {
                    override fun permissionRequestSuccess() {
                        // ACTION_CALL needs CALL_PHONE to be granted at runtime, or startActivity
                        // throws SecurityException, so the grant is checked again here before
                        // dialling.
                        if (ActivityCompat.checkSelfPermission(this@JiedaningActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return
                        }
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_CALL)
                        intent.setData(Uri.parse("tel:$phone"))
                        startActivity(intent)
                    }

                    override fun permissionRequestFail(
                        grantedPermissions: Array<out String>?,
                        deniedPermissions: Array<out String>?,
                        forceDeniedPermissions: Array<out String>?
                    ) {
                        // Shown when the permission library reports any denial, so no call is
                        // placed.
                        toastHelper.show("授权失败")
                    }
                })
                .createConfig()
                .setForceAllPermissionsGranted(false)
                .setForceDeniedPermissionTips(
                    "请前往设置->应用->【${
                        FanPermissionUtils.getAppName(
                            BaseActivity.mActivity
                        )
                    }】->权限中打开相关权限，否则功能无法正常运行！"
                )
                .buildConfig()
                .startCheckPermission()
        }

        mBinding.stateSlideView.listener = object : StateSlideView.OnFinishListener{
            override fun onFinish() {
                // Sends the current trip_status with the order id. Nothing below runs unless
                // onData is reached, so on failure the screen stays open.
                doNetWorkNoErrView(apiService.updateOrder(trip_status,orderId),object : HttpListener<ResultModel<Any>>(){
                    override fun onData(t: ResultModel<Any>?) {
                        // Stage 3 leads to the completion screen. Every other stage relaunches
                        // this activity with the same id, and the new instance reloads the order
                        // and shows its next stage.
                        if(trip_status == 3){
                            CompleteOrderActivity.start(this@JiedaningActivity,orderId)
                        }else{
                            start(this@JiedaningActivity,orderId)
                        }
                        // Posted before finish() so that NotifyPageMain subscribers, keyed by the
                        // id as a string, can refresh their lists.
                        EventBus.getDefault().post(NotifyPageMain(orderId.toString()))
                        finish()
                    }
                })
            }

            override fun onBack() {
            }
        }
    }


    /**
     * A status of "1" toasts acceptance and any other value toasts rejection; the only caller here
     * passes "2". Both requests end the same way: toast, post NotifyPageMain, then finish.
     */
    fun toChangOrder(status: String, text: String) {
        // An empty reason uses the orderPass overload that takes no text argument.
        if (TextUtils.isEmpty(text)) {
            doNetWorkNoDialogNoErrView(apiService.orderPass(orderId.toString(),status),object : HttpListener<ResultModel<Any>>(){
                override fun onData(t: ResultModel<Any>?) {
                    if (status == "1") {
                        toastHelper.show("接受成功")
                    } else {
                        toastHelper.show("拒绝成功")
                    }
                    EventBus.getDefault().post(NotifyPageMain(orderId.toString()))
                    finish()
                }
            })
        } else {
            doNetWorkNoDialogNoErrView(apiService.orderPass(orderId.toString(),status,text),object : HttpListener<ResultModel<Any>>(){
                override fun onData(t: ResultModel<Any>?) {
                    if (status == "1") {
                        toastHelper.show("接受成功")
                    } else {
                        toastHelper.show("拒绝成功")
                    }
                    EventBus.getDefault().post(NotifyPageMain(orderId.toString()))
                    finish()
                }
            })
        }
    }

    /**
     * The order is not fetched here directly; the fetch waits for the location callback below,
     * which runs getData.
     */
    override fun initView(view: View?) {
        setMainTitle("已取单")
        orderId = intent.getIntExtra("orderId",0)
        init()
        // Route planning starts from currLat/currLng, so getData waits for the first fix.
        // Otherwise the route would start at 0,0. The coordinates are read from
        // LocationService.location, or from the callback argument while no fix is cached there.
        LocationService.getInstance().doLocationRightNow(object : AMapLocationListener{
            override fun onLocationChanged(aMapLocation: AMapLocation) {
                currLat = (LocationService.location ?: aMapLocation).latitude
                currLng = (LocationService.location ?: aMapLocation).longitude
                getData()
            }
        })

    }

    /**
     * The null guard makes repeated calls harmless, so setUpMap runs only on the first call.
     */
    private fun init() {
        if (aMap == null) {
            aMap = mBinding.map.map;
            setUpMap()
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private var mRouteSearch: RouteSearch? = null
    /**
     * Each call builds a new RouteSearch with its own listener and starts an asynchronous drive
     * query. tripStatus is handed unchanged to DrivingRouteOverlay.addToMap, and isLine controls
     * the dashed line.
     */
    private fun searchRoute(mStartPoint: LatLonPoint,mEndPoint: LatLonPoint,isLine: Boolean,tripStatus: Int) {
        mRouteSearch = RouteSearch(this)
        mRouteSearch!!.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener{
            override fun onDriveRouteSearched(result: DriveRouteResult, errorCode: Int) {
                // Clearing happens before the error check, so a failed search leaves an empty map.
                // It also removes any POI markers and the previous dashed line.
                aMap!!.clear()// 清理地图上的所有覆盖物
                // Only errorCode 1000 counts as success, and only the first path found is drawn.
                if (errorCode == 1000) {
                    if (result.paths != null) {
                        if (result.paths.size > 0) {
                            val drivePath = result.paths[0]
                            val drivingRouteOverlay = DrivingRouteOverlay(this@JiedaningActivity, aMap, drivePath, result.startPos,result.targetPos, null)
                            drivingRouteOverlay.setNodeIconVisibility(false)
                            // Steps run in order: hide node icons, drop any of the overlay's
                            // earlier elements, add the route in the given style, then fit the
                            // camera to the route.
                            drivingRouteOverlay.removeFromMap()
                            drivingRouteOverlay.addToMap(tripStatus)
                            drivingRouteOverlay.zoomToSpan()
                            // Draws a dashed red straight line between the route's end and the
                            // current position, on top of the planned route.
                            if(isLine){
                                // The line runs from mEndPoint to currLat and currLng, drawn 20 px
                                // wide and dotted in R.color.red.
                                val points = java.util.ArrayList<LatLng>()
                                points.add(LatLng(mEndPoint.latitude,mEndPoint.longitude))
                                points.add(LatLng(currLat,currLng))
                                aMap?.addPolyline(PolylineOptions().addAll(points).width(20f).color(resources.getColor(R.color.red)).setDottedLine(true))
                            }
                        }
                    }
                }
            }

            override fun onBusRouteSearched(busRouteResult: BusRouteResult, i: Int) {

            }

            override fun onRideRouteSearched(rideRouteResult: RideRouteResult, i: Int) {

            }

            override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult, i: Int) {

            }

        })

        val fromAndTo = RouteSearch.FromAndTo(mStartPoint,mEndPoint)
        // Uses drive mode 0 and passes null for waypoints, avoid areas and avoid road.
        val query = RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
            null, null)
        mRouteSearch!!.calculateDriveRouteAsyn(query)
    }

    /**
     * Kept so that showResultOnMap can remove the previous marker set before adding a new one.
     */
    private var multiPointOverlay: MultiPointOverlay? = null
    /**
     * A null result is ignored and rCode is not checked. Each POI point becomes a MultiPointItem,
     * and the query's search type picks the icon.
     */
    override fun onRoutePoiSearched(routePOISearchResult: RoutePOISearchResult?, rCode: Int) {
        if (routePOISearchResult == null) {
            return;
        }
        val routePois = routePOISearchResult.routePois
        if (routePois != null) {
            val list: MutableList<MultiPointItem> = java.util.ArrayList<MultiPointItem>()
            routePois.forEach {
                val latLng = LatLng(it.point.latitude,it.point.longitude)
                val mMultiPointItem = MultiPointItem(latLng)
                list.add(mMultiPointItem)
            }
            val query = routePOISearchResult.query
            val routePOISearchType = query.searchType
            showResultOnMap(list,routePOISearchType)
        }
    }

    /**
     * 加载覆盖物到地图上
     */
    private fun showResultOnMap(list: List<MultiPointItem>,
                                type: RoutePOISearch.RoutePOISearchType) {
        // Removes the earlier overlay, then adds one MultiPointOverlay holding every item. Each
        // type branch sets the same demand_icon resource, and anchor 0.5, 0.5 centres the icon on
        // its point.
        if (multiPointOverlay != null) {
            multiPointOverlay?.remove();
        }
        val overlayOptions = MultiPointOverlayOptions()
        if (type == RoutePOISearch.RoutePOISearchType.TypeGasStation) {
            overlayOptions
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon))

        } else if (type == RoutePOISearch.RoutePOISearchType.TypeATM) {
            overlayOptions
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon))
        } else if (type == RoutePOISearch.RoutePOISearchType.TypeToilet) {
            overlayOptions
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon));
        } else {
            overlayOptions
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.demand_icon));
        }
        overlayOptions.anchor(0.5f, 0.5f)
        multiPointOverlay = aMap!!.addMultiPointOverlay(overlayOptions);
        multiPointOverlay?.setItems(list);

        // A tapped point is only logged; the listener returns false.
        val itemClickListener: AMap.OnMultiPointClickListener = object : AMap.OnMultiPointClickListener {
            override fun onPointClick(pointItem: MultiPointItem): Boolean {
                Log.e("TAG", "pointItem=${pointItem.latLng}");
                return false;
            }
        }
        aMap!!.setOnMultiPointClickListener(itemClickListener);
    }

    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {
        // Turns on indoor maps, then centres the camera on the cached LocationService.location.
        // When no location is cached, it waits for a one-off fix and centres on that.
        aMap?.showIndoorMap(true)
        if(LocationService.location == null){
            LocationService.getInstance().doLocationRightNow(object : AMapLocationListener{
                override fun onLocationChanged(aMapLocation: AMapLocation) {
                    val lat = aMapLocation.latitude
                    val lng = aMapLocation.longitude
                    // 设置当前地图显示为当前位置
                    initPosition(LatLng(lat,lng))
                }
            })
        }else{
            val lat = LocationService.location.latitude
            val lng = LocationService.location.longitude
            // 设置当前地图显示为当前位置
            initPosition(LatLng(lat,lng))

        }

    }

    /**
     * Moves the camera to the point and then sets zoom 18, in two separate updates, before
     * registering the camera listener.
     */
    private fun initPosition(latLng: LatLng) {
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(latLng))// 移动到自己经纬度
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(18f))// 设置缩放级别
        // 注册 AMap3D 地图中心改变过程 的回调监听。
        aMap?.setOnCameraChangeListener(object : AMap.OnCameraChangeListener{
            override fun onCameraChange(cameraPosition: CameraPosition?) {

            }

            // Every time the camera settles, the map centre is reverse-geocoded into province,
            // city, district, street, lan and lon. The order's address, which the navigation
            // button passes on, stays as it is.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                // The target may be null; the query below then falls back to 0.0, 0.0.
                val latLng = cameraPosition?.target

                val geocodeSearch = GeocodeSearch(this@JiedaningActivity)
                geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener{
                    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                        province = result?.regeocodeAddress?.province ?: ""
                        city = result?.regeocodeAddress?.city ?: ""
                        district = result?.regeocodeAddress?.district ?: ""
                        // Removes every occurrence of the province, city and district text from
                        // the formatted address. With "ProvinceACityBDistrictC12 Main Rd" and
                        // those three parts, the result is "12 Main Rd".
                        street = (result?.regeocodeAddress?.formatAddress ?: "") .replace(province,"").replace(city,"").replace(
                            district,"")
                        // Double?.toString() gives "null" when the target is null.
                        lan = latLng?.latitude.toString()
                        lon = latLng?.longitude.toString()
                    }

                    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
                    }
                })
                val latLonPoint = LatLonPoint(latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0)
                // 开始以点查询地址
                val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
                // Asks for a 200 m reverse geocode in AMAP coordinates; results arrive in
                // onRegeocodeSearched without any rCode check.
                geocodeSearch.getFromLocationAsyn(query)
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView must receive onCreate with the saved state, and mBinding must already exist,
        // which super.onCreate ensures before this line.
        mBinding.map.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mBinding.map.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the state that the MapView later restores in its onCreate.
        mBinding.map.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the MapView's resources when the activity is destroyed.
        mBinding.map.onDestroy()
    }

    /**
     * The layout that BaseActivity inflates for this screen.
     */
    override fun getContentViewId(): Int = R.layout.activity_jiedaning


}
