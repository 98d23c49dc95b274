/*
 * Runs a login screen with three panels: a main panel for account-and-password or
 * phone-and-SMS-code login, a forgot-password panel that asks for a phone number and an image
 * captcha, and a reset panel that takes a four-character code. The mutable type field records
 * which mode or panel is active. Tab, close and forgot clicks set it, and the complete button
 * reads it to choose the password or code request. Each login path resolves a push registration ID
 * cached in KV under JGID, and on success stores the returned token in KV, opens MainActivity and
 * finishes. Two TimeUtils countdowns label the resend controls and are cancelled in onDestroy.
 */
package com.draralix.www.driver.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.draralix.www.driver.R
import com.draralix.www.driver.app.KV
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.base.BaseApplication
import com.draralix.www.driver.databinding.ActivityLoginBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.LoginResp
import com.draralix.www.driver.model.response.PswModel
import com.draralix.www.driver.utils.DeviceUtils
import com.draralix.www.driver.utils.DubSha1Md5
import com.draralix.www.driver.utils.PwdCheckUtil
import com.draralix.www.driver.utils.TimeUtils
import com.draralix.www.driver.utils.dialog.CommDialogUtils

/**
 * The three containers (container, forgetContainer, resetContainer) are shown one at a time. Every
 * handler that switches panels sets all three visibilities together, so exactly one is VISIBLE
 * after it runs.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Bound to the SMS button of code-login mode and started only after getVariCode gets a success
     * callback.
     */
    private var timeUtils: TimeUtils? = null
    /**
     * Bound to the resend label on the reset panel and started when the forgot-password code
     * request succeeds.
     */
    private var resetCodeTimeUtils: TimeUtils? = null


    override fun getContentViewId(): Int = R.layout.activity_login
    override fun initData() {}


    /**
     * Value 3 is set once the reset code has been sent. The complete button acts only on 0 and 1,
     * so taps while type is 2 or 3 send nothing.
     */
    var type = 0 //0 密码登录， 1 验证码登录，2 忘记密码
    override fun initView(view: View?) {
        hidTitleView()
        showContentView()
        // Initialises the utilcode library with the application before SpanUtils is used for the
        // title below.
        Utils.init(BaseApplication.getApp())


        timeUtils = TimeUtils(mBinding.tvGetCode, "获取验证码", 60, 1)
        resetCodeTimeUtils = TimeUtils(mBinding.tvResetCode, "获取验证码", 60, 1)

        // Only the reset countdown gets a custom listener. timeUtils keeps the default TimeUtils
        // behaviour.
        resetCodeTimeUtils?.setOnFinishListener(object : TimeUtils.OnFinishListener {
            override fun onTick(time: Long) {
                mBinding.tvResetCodeTips.text = ""
                // Long integer division gives whole seconds. For example, time = 59990 gives 60005
                // / 1000 = 60, and time = 984 gives 999 / 1000 = 0.
                mBinding.tvResetCode.text = "${(time + 15) / 1000}秒 后可以重新获取"
                mBinding.tvResetCodeTips.visibility = View.GONE
                mBinding.tvResetCode.gravity = Gravity.CENTER


            }

            // tvResetCode's text is not set here, so whatever the last tick or TimeUtils itself
            // wrote stays on the label.
            override fun finish() {
                mBinding.tvResetCodeTips.text = "获取验证码"
                mBinding.tvResetCodeTips.text = ""
                mBinding.tvResetCodeTips.visibility = View.GONE
                mBinding.tvResetCode.gravity = Gravity.CENTER
            }
        })
        mBinding.tvTitle.text =
            SpanUtils().append("欢迎来到").append("  穿越配送端").setFontSize(20, true).create()

        // Switches to password mode: hides the SMS field and button, shows the forgot link, gives
        // the active tab full colour and the other the #99-alpha variant, and moves the indicator
        // left. tvForget's visibility doubles as the mode flag that ivClose01 reads later.
        mBinding.tvMimaLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mBinding.tvGetCode.visibility = View.GONE
                mBinding.edCode.visibility = View.GONE
                mBinding.tvForget.visibility = View.VISIBLE
                mBinding.tvMimaLogin.setTextColor(Color.parseColor("#2C303C"))
                mBinding.tvCodeLogin.setTextColor(Color.parseColor("#992C303C"))
                mBinding.tvZhanghao.text = "账    号"
                mBinding.tvMima.text = "密    码"
                mBinding.ivFlagLeft.visibility = View.VISIBLE
                mBinding.ivFlagRight.visibility = View.INVISIBLE
                mBinding.edZhanghao.hint = "请输入账号"
                type = 0
            }
        })

        // Mirror of password mode. tvForget becomes INVISIBLE rather than GONE, and ivClose01
        // treats that as code mode.
        mBinding.tvCodeLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mBinding.tvGetCode.visibility = View.VISIBLE
                mBinding.edCode.visibility = View.VISIBLE
                mBinding.tvForget.visibility = View.INVISIBLE
                mBinding.tvMimaLogin.setTextColor(Color.parseColor("#992C303C"))
                mBinding.tvCodeLogin.setTextColor(Color.parseColor("#2C303C"))
                mBinding.tvZhanghao.text = "手机号"
                mBinding.tvMima.text = "验证码"
                mBinding.ivFlagLeft.visibility = View.INVISIBLE
                mBinding.ivFlagRight.visibility = View.VISIBLE
                mBinding.edZhanghao.hint = "请输入手机号"
                type = 1
            }
        })

        // All three fields are read whatever the mode, but only the branch for the current type
        // uses them.
        mBinding.tvComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val phone = mBinding.edZhanghao.text.toString()
                val password = mBinding.edMima.text.toString()
                val code = mBinding.edCode.text.toString()

                when (type) {
                    0 -> {
                        // Checks run in order: empty fields, agreement checkbox, push ID. The
                        // first failure shows a toast and returns before any request is made.
                        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
                            toastHelper.show("手机号码或者密码不能为空")
                            return
                        }
                        if (!mBinding.cbProtocol.isChecked) {
                            toastHelper.show("请先勾选协议")
                            return
                        }
                        // The registration ID is cached in KV. When the cache is empty it is
                        // fetched from JPush and stored even if JPush also returns empty, so the
                        // next attempt fetches again.
                        var jgId = KV.get<String>("JGID")
                        if (TextUtils.isEmpty(jgId)) {
                            jgId = JPushInterface.getRegistrationID(this@LoginActivity)
                            KV.put("JGID", jgId)
                        }

                        // Login is refused without a push ID, and the toast asks the user to
                        // reopen the app.
                        if (jgId.isNullOrEmpty()) {
                            toastHelper.show("推送初始化失败，请重新打开app")
                            return
                        }



                        // The password is sent as the MD5 digest produced by DubSha1Md5, not as
                        // typed.
                        doNetWorkNoErrView(
                            apiService.loginByPsw(
                                "1",
                                "2",
                                phone,
                                DubSha1Md5.MD5(password),
                                jgId
                            ),
                            object : HttpListener<ResultModel<LoginResp>>() {
                                override fun onData(t: ResultModel<LoginResp>?) {
                                    toastHelper.show("登录成功")
                                    // Safe calls mean a response without data yields a null token
                                    // here.
                                    val token = t?.data?.token
                                    KV.put("token", token)
                                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                                    startActivity(intent)
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return to it.
                                    finish()
                                }
                            })
                    }
                    1 -> {

                        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                            toastHelper.show("手机号码或者验证码不能为空")
                            return
                        }

                        // The code must be exactly four characters. For example, "123" and "12345"
                        // both stop here with a toast.
                        if (code.length != 4) {
                            toastHelper.show("请输入4位验证码")
                            return
                        }

                        // Same cached-or-fetched push ID lookup as password login, including the
                        // abort on empty.
                        var jgId = KV.get<String>("JGID")
                        if (TextUtils.isEmpty(jgId)) {
                            jgId = JPushInterface.getRegistrationID(this@LoginActivity)
                            KV.put("JGID", jgId)
                        }

                        if (jgId.isNullOrEmpty()) {
                            toastHelper.show("推送初始化失败，请重新打开app")
                            return
                        }


                        // Unlike the password, the SMS code is sent as typed.
                        doNetWorkNoErrView(apiService.loginByCode("1", "1", phone, code, jgId),
                            object :HttpListener<ResultModel<LoginResp>>(){
                               override fun onData(t:ResultModel<LoginResp>?) {
                                    toastHelper.show("登录成功")
                                    val token = t?.data?.token
                                   KV.put("token", token)
                                   val intent = Intent(this@LoginActivity, MainActivity::class.java)
                                   startActivity(intent)
                                   finish()
                                }
                            })
                    }

                }
            }
        })

        // First step of password recovery: the phone number and the answer to the captcha image
        // are sent with the device ID. On success the reset panel opens.
        mBinding.tvComplete01.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val phone = mBinding.edZhanghao01.text.toString()
                val code = mBinding.edCode01.text.toString()
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                    toastHelper.show("手机号码或者验证码不能为空")
                    return
                }
                doNetWorkNoErrView(
                    apiService.getCode(
                        "3",
                        phone,
                        "86",
                        code,
                        DeviceUtils.getUniqueDeviceId(this@LoginActivity)
                    ),
                    object : HttpListener<ResultModel<*>>() {

                        override fun onData(t: ResultModel<*>?) {
                            // The resend countdown starts, type becomes 3, and the tips line
                            // echoes the phone number the code went to.
                            resetCodeTimeUtils?.start()
                            mBinding.forgetContainer.visibility = View.GONE
                            mBinding.resetContainer.visibility = View.VISIBLE
                            mBinding.container.visibility = View.GONE
                            type = 3
                            mBinding.tvPhoneTips.text = "已向 $phone 发送验证码"

                        }

                        // Base failure handling runs first, then a new captcha image is loaded for
                        // the next attempt.
                        override fun onFail(t: ResultModel<*>?) {
                            super.onFail(t)
                            Glide.with(this@LoginActivity)
                                .load("http://api.service.example/api/common/captcha?type=3&device_id=${DeviceUtils.getUniqueDeviceId(this@LoginActivity)}&t=${System.currentTimeMillis()}")
                                .into(mBinding.ivImageYzm)
                        }

                    })


            }
        })

        // Resending returns to the forgot panel with a fresh captcha and a cleared answer field,
        // because getCode requires a captcha answer and cannot be reissued from this panel.
        mBinding.tvResetCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBinding.forgetContainer.visibility = View.VISIBLE
                mBinding.resetContainer.visibility = View.GONE
                mBinding.container.visibility = View.GONE
                type = 2
                Glide.with(this@LoginActivity)
                    .load("http://api.service.example/api/common/captcha?type=3&device_id=${DeviceUtils.getUniqueDeviceId(this@LoginActivity)}&t=${System.currentTimeMillis()}")
                    .into(mBinding.ivImageYzm)
                mBinding.edCode01.setText("")

                toastHelper.show("请重新输入验证码")


            }
        })

        // Opens the forgot panel without reloading the captcha; the image loaded during initView
        // is reused.
        mBinding.tvForget.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBinding.forgetContainer.visibility = View.VISIBLE
                mBinding.resetContainer.visibility = View.GONE
                mBinding.container.visibility = View.GONE
                type = 2

            }
        })
        // Opens the user agreement in RegistXieyiActivity as an article URL. The privacy policy
        // handler below does the same with a different title and page.
        mBinding.tvXieyiValue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RegistXieyiActivity.start(
                    this@LoginActivity,
                    RegistXieyiActivity.TYPE_ARTICLE_URL,
                    "用户协议",
                    "http://web.service.example/w/a/content?id=138"
                )
            }
        })


        mBinding.tvYinsiValue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RegistXieyiActivity.start(
                    this@LoginActivity,
                    RegistXieyiActivity.TYPE_ARTICLE_URL,
                    "隐私政策",
                    "http://web.service.example/w/a/content?id=136"
                )
            }
        })

        // Closing the forgot panel restores the main panel and works out the mode from tvForget.
        // VISIBLE means the password tab was last chosen (type 0); anything else means code mode
        // (type 1).
        mBinding.ivClose01.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBinding.forgetContainer.visibility = View.GONE
                mBinding.resetContainer.visibility = View.GONE
                mBinding.container.visibility = View.VISIBLE
                if (mBinding.tvForget.visibility == View.VISIBLE) {
                    type = 0

                } else {
                    type = 1
                }

            }
        })
        // Closing the reset panel steps back to the forgot panel rather than the main one. The
        // resend countdown is not cancelled here.
        mBinding.ivClose02.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mBinding.forgetContainer.visibility = View.VISIBLE
                mBinding.resetContainer.visibility = View.GONE
                mBinding.container.visibility = View.GONE
                type = 2

            }
        })

        mBinding.tvGetCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getVariCode()
            }
        })


        // The captcha request carries the same device ID that getCode sends, plus the current
        // time. The changing timestamp makes each URL distinct, so Glide's URL-keyed cache does
        // not return the previous image.
        Glide.with(this)
            .load("http://api.service.example/api/common/captcha?type=3&device_id=${DeviceUtils.getUniqueDeviceId(this@LoginActivity)}&t=${System.currentTimeMillis()}")
            .into(mBinding.ivImageYzm)

        // Tapping the image reloads it with a new timestamp.
        mBinding.ivImageYzm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Glide.with(this@LoginActivity)
                    .load("http://api.service.example/api/common/captcha?type=3&device_id=${DeviceUtils.getUniqueDeviceId(this@LoginActivity)}&t=${System.currentTimeMillis()}")
                    .into(mBinding.ivImageYzm)

            }
        })
        // Reset-panel code field: reaching four characters triggers the password reset
        // automatically, with no button.
        mBinding.edCode02.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Fires on every change that leaves exactly four characters, such as typing
                    // the fourth digit or deleting a fifth. Each such change sends another
                    // forgetPsw request.
                    if (s.length == 4) {
                        val zhanghao = mBinding.edZhanghao01.text.toString()
                        val code = mBinding.edCode01.text.toString()
                        // Uses the phone number from the forgot panel, not the main login field.
                        doNetWorkNoErrView(
                            apiService.forgetPsw("1", zhanghao, s.toString()),
                            object : HttpListener<ResultModel<*>>() {
                                override fun onData(t: ResultModel<*>?) {
                                    // The untyped data is turned into a string and parsed with
                                    // Gson into PswModel to reach the generated password.
                                    val s = t?.data?.toString()
                                    val pswModel = Gson().fromJson(s, PswModel::class.java)

                                    // The dialog shows the new password in plain text so the user
                                    // can note it before logging in.
                                    val dialog = CommDialogUtils.showCommDialog(
                                        this@LoginActivity,
                                        "温馨提示",
                                        "您的新密码已经生成\n${pswModel.newPassword}",
                                        "立即登录",
                                        2
                                    )
                                    // Not cancelable, so the dialog closes only through its
                                    // positive button, which logs in.
                                    dialog.setCancelable(false)
                                    dialog.setOnClickListener(object :
                                        CommDialogUtils.CommDialog.OnPositiveClickListener {
                                        override fun onPositiveClickListener(v: View?) {
                                            // Same JGID cache lookup as the main login.
                                            var jgId = KV.get<String>("JGID")
                                            if (TextUtils.isEmpty(jgId)) {
                                                jgId =
                                                    JPushInterface.getRegistrationID(this@LoginActivity)
                                                KV.put("JGID", jgId)
                                            }


                                            // Logs in with the generated password hashed the same
                                            // way as typed passwords, then follows the same
                                            // token-store-and-open-main path.
                                            doNetWorkNoErrView(
                                                apiService.loginByPsw(
                                                    "1",
                                                    "2",
                                                    zhanghao,
                                                    DubSha1Md5.MD5(pswModel.newPassword),
                                                    jgId
                                                ),
                                                object :
                                                    HttpListener<ResultModel<LoginResp>>() {
                                                    override fun onData(t: ResultModel<LoginResp>?) {
                                                        toastHelper.show("登录成功")
                                                        val token = t?.data?.token
                                                        KV.put("token", token)
                                                        val intent = Intent(
                                                            this@LoginActivity,
                                                            MainActivity::class.java
                                                        )
                                                        startActivity(intent)
                                                        finish()
                                                    }
                                                })

                                        }
                                    })
                                    dialog.show()


                                }


                            })
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }


    /**
     * Requests an SMS code for code-login mode without a captcha, using the trimmed main account
     * field as the phone number.
     */
    private fun getVariCode() {
        val edZhanghao = mBinding.edZhanghao
        val phone = edZhanghao.text.toString().trim()
        // An invalid number according to PwdCheckUtil.isMobileNO shows a toast and sends nothing.
        if (!PwdCheckUtil.isMobileNO(phone)) {
            toastHelper.show("请输入正确手机号")
            return
        }

        doNetWorkNoErrView(
            apiService.getCodeWithoutCaptcha(
                "1",
                phone,
                "86",
                DeviceUtils.getUniqueDeviceId(this@LoginActivity)
            ),
            object : HttpListener<ResultModel<*>>() {

                override fun onData(t: ResultModel<*>?) {
                    toastHelper.show("验证码发送成功")
                    // The countdown starts only after the server reports success, so a failed
                    // request leaves the button usable at once.
                    timeUtils?.start()

                }

            })

    }


    override fun refreshPageData() {

    }

    /**
     * Stops both countdowns when the screen is destroyed, so their callbacks do not keep updating
     * views of a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeUtils?.cancel()
        resetCodeTimeUtils?.cancel()
    }
}
