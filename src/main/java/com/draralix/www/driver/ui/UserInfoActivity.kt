/*
 * Lets the signed-in user edit their profile and sends each change to the server at once. initView
 * fills the fields and the in-memory state from UserManager's cached user. The sex and birthday
 * pickers, the city screen result, the avatar upload and the title's right action each update that
 * state and then call updateUserInfo. That method always posts the whole profile, not just the
 * changed field, and reloads UserManager's data on success.
 */
package com.draralix.www.driver.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cretin.tools.cityselect.model.CityModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityUserInfoBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.interfaces.OnTitleAreaCliclkListener
import com.draralix.www.driver.manager.UserManager
import com.draralix.www.driver.utils.AliyunUtils
import com.draralix.www.driver.utils.OnFileUploadListener
import com.draralix.www.driver.utils.PickerUtils
import com.draralix.www.driver.utils.ResUtils
import org.joda.time.DateTime
import java.util.Date

/**
 * 类描述：个人信息
 */
class UserInfoActivity : BaseActivity<ActivityUserInfoBinding>() {

    /**
     * Profile values kept between edits so that every update can send the full set. They start as
     * defaults and are replaced by the cached user's values when one exists.
     */
    private var cityId = 0
    private var userAvatar = ""
    /**
     * Holds 1 or 2. The picker maps index 0 to 1 and index 1 to 2, and the display treats only 2
     * as the second option.
     */
    var sex = 1
    var birthday = "0"
    /**
     * The last confirmed name, compared with the edit box to decide what the title's right action
     * shows.
     */
    private var name = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_user_info
    }

    override fun initView(view: View?) {
        setMainTitle("我的资料")
        showContentView()
        val user = UserManager.getUser()
        if (null != user) {
            mBinding.edName.setText(user.name ?: "")
            mBinding.tvAge.text = user.birthday
            mBinding.tvCity.text = user.city_name
            mBinding.tvSex.text = if (user.sex == 2) "女" else "男"
            Glide.with(this).load(user.header_url).apply(RequestOptions.errorOf(R.mipmap.default_avatar)).into(mBinding.ivAvatar)
            userAvatar = user.header_url
            sex = user.sex
            // A missing birthday becomes an empty string here, which replaces the "0" default.
            birthday = user.birthday ?: ""
            cityId = user.city_id
            name = user.name ?: ""
        }
        initListener()
        mBinding.edName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Compares the raw text, while the baseline is stored trimmed, so a trailing space
                // alone still shows the action. A match sets the right-title text to empty.
                if (s.toString() == name) {
                    setMainTitleRightContent("")
                } else {
                    setMainTitleRightContent("确定")
                    setMainTitleRightColor(ResUtils.getColor(R.color.orange))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        setOnTitleAreaCliclkListener(object : OnTitleAreaCliclkListener {
            override fun onTitleAreaClickListener(view: View) {
                when (view.id) {
                    R.id.tv_right -> {
                        // The trimmed text becomes the new comparison baseline before the request
                        // is sent.
                        name = mBinding.edName.text.toString().trim()
                        mBinding.edName.clearFocus()
                        updateUserInfo()
                    }
                }
            }
        })

    }

    private fun initListener() {

        mBinding.llSex.setOnClickListener {
            val data = java.util.ArrayList<String>()
            data.add("男")
            data.add("女")
            PickerUtils.startOneWheelPicker(this@UserInfoActivity, "请选择性别", data, object : PickerUtils.OnOneSelectListener<String> {
                override fun onSelect(index: Int, data: String?) {
                    // Each pick triggers a full update at once; there is no separate save step.
                    sex = index + 1
                    mBinding.tvSex.text = data
                    //调用后台接口 更新性别
                    updateUserInfo()
                }
            })
        }

        mBinding.llAge.setOnClickListener {
            PickerUtils.startTimePicker(this@UserInfoActivity, "出生日期", object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    // A null date falls back to 1 ms after the epoch. The value is formatted in
                    // the default time zone, so 5 March 1990 becomes "1990-03-05".
                    birthday = DateTime(date?.time ?: 1L).toString("yyyy-MM-dd")
                    mBinding.tvAge.text = birthday
                    //调用后台接口 更新生日
                    updateUserInfo()
                }
            })
        }

        mBinding.llCity.setOnClickListener {
            val intent = Intent(this@UserInfoActivity, SelfSelectCityActivity::class.java)
            // The result comes back through onActivityResult under request code 10001.
            startActivityForResult(intent, 10001)
        }

        mBinding.llAvatar.setOnClickListener {
            // Single-image selection with compression on, returned under request code 188.
            // onActivityResult reads the compressed path of the first result.
            PictureSelector.create(this@UserInfoActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .minimumCompressSize(100)
                    .forResult(188)
        }
    }

    override fun initData() {

    }

    override fun refreshPageData() {

    }

    fun updateUserInfo() {
        // Reads the edit box directly rather than the name field, so an unconfirmed edit is also
        // sent when another field triggers an update.
        val name = mBinding.edName.text.toString().trim()
        // An empty or all-space name stops every kind of update, including sex, birthday, city and
        // avatar changes.
        if (TextUtils.isEmpty(name)) {
            toastHelper.show("名字不能为空")
            return
        }
        // Every profile field and the user token go into each request, so a single change re-sends
        // the others from the current state.
        doNetWorkNoDialogNoErrView(apiService.updateUserInfo("1", name, userAvatar, sex.toString(), birthday, cityId.toString(), UserManager.getToken()), object : HttpListener<ResultModel<*>>() {
            override fun onData(t: ResultModel<*>?) {
                toastHelper.show("更新成功")
                UserManager.loadData()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // Assumes data is present and carries a CityModel. The city's extra value is turned
            // into text and parsed as an integer id, so it must be numeric.
            val model = data!!.getSerializableExtra("model") as CityModel
            cityId = model.extra.toString().toInt()
            mBinding.tvCity.text = model.cityName
            updateUserInfo()
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Only one image can be picked, so the first entry is the chosen one. Its compressed
            // path is previewed at once and then uploaded.
            val url = selectList[0].compressPath
            Glide.with(this).load(url).apply(RequestOptions.errorOf(R.mipmap.default_avatar)).into(mBinding.ivAvatar)
            AliyunUtils.getInstance().uploadFile(url, object : OnFileUploadListener {
                override fun uploadSuccess(remoreUrl: String?, localPath: String?, width: Int, height: Int) {
                    // The avatar is saved only after a successful upload; on failure, userAvatar
                    // keeps its previous value, which shows again, and no update is sent.
                    userAvatar = "https://media-bucket.example/" + remoreUrl
                    updateUserInfo()
                }
                override fun uploadFail() {
                    Glide.with(this@UserInfoActivity).load(userAvatar).apply(RequestOptions.errorOf(R.mipmap.default_avatar)).into(mBinding.ivAvatar)
                    toastHelper.show("头像上传失败")
                }
            })
        }
    }

}
