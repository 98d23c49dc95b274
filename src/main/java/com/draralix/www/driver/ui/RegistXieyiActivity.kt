/*
 * Shows text in a WebView and picks its source from the "type" extra: a fetched agreement, a
 * fetched article by id, a URL loaded directly, or HTML passed in the "content" extra. The
 * companion start overloads write the extras that initView reads back. After initWebView prepares
 * the view, initData branches once on the stored type. The two fetch branches take the title from
 * the response, and the other two take it from the "title" extra.
 */
package com.draralix.www.driver.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.draralix.www.driver.R
import com.draralix.www.driver.app.data.api.model.ResultModel
import com.draralix.www.driver.base.BaseActivity
import com.draralix.www.driver.databinding.ActivityRegistXieyiBinding
import com.draralix.www.driver.di.HttpListener
import com.draralix.www.driver.model.response.ArticleDetailsModel
import com.draralix.www.driver.model.response.XieyiModel
import com.draralix.www.driver.utils.expand.bindWebContent
import com.draralix.www.driver.utils.expand.initWebView

class RegistXieyiActivity : BaseActivity<ActivityRegistXieyiBinding>() {

    /**
     * Defaults to 0, which equals TYPE_XIEYI, so the plain start(context) overload, which puts no
     * extras, ends in the first branch of initData.
     */
    private var type = 0

    private var content: String = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_regist_xieyi
    }

    override fun initView(view: View?) {
        type = intent.getIntExtra("type", 0)
        // Loaded as a URL for TYPE_ARTICLE_URL and bound as page content in the fallback branch;
        // it is empty when the extra is absent.
        content = intent?.getStringExtra("content") ?: ""
    }

    override fun initData() {
        initWebView(mBinding.webView)
        when {
            type == TYPE_XIEYI -> {
                setMainTitle("注册协议")
                doNetWorkNoErrView(apiService.xieyi(), object : HttpListener<ResultModel<XieyiModel>>() {
                    override fun onData(t: ResultModel<XieyiModel>?) {
                        setMainTitle(t?.data?.title)
                        mBinding.webView.bindWebContent(t?.data?.content ?: "")
                    }
                })
            }
            type == TYPE_ARTICLE_DETAILS -> {
                // This is null when the activity was started without the articleId overload, and
                // it is passed to the request as is.
                var articleId = intent?.getStringExtra("articleId")
                doNetWorkNoErrView(apiService.articleDetails(articleId), object : HttpListener<ResultModel<ArticleDetailsModel>>() {
                    override fun onData(t: ResultModel<ArticleDetailsModel>?) {
                        setMainTitle(t?.data?.title)
                        mBinding.webView.bindWebContent(t?.data?.content ?: "")
                    }
                })
            }
            type == TYPE_ARTICLE_URL -> {
                // No request is made here, so the content view is shown directly.
                showContentView()
                setMainTitle(intent?.getStringExtra("title"))
                mBinding.webView.loadUrl(content)
            }
            else -> {
                showContentView()
                setMainTitle(intent?.getStringExtra("title"))
                mBinding.webView.bindWebContent(content)
            }
        }
    }

    override fun refreshPageData() {
    }

    companion object {
        val TYPE_XIEYI = 0
        val TYPE_ARTICLE_DETAILS = 1
        val TYPE_ARTICLE_CONTENT = 2
        val TYPE_ARTICLE_URL = 3

        fun start(context: Context) {
            context.startActivity(Intent(context, RegistXieyiActivity::class.java))
        }

        fun start(context: Context, type: Int, title: String, content: String) {
            val intent = Intent(context, RegistXieyiActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("content", content)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        fun start(context: Context, type: Int, articleId: String) {
            val intent = Intent(context, RegistXieyiActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("articleId", articleId)
            context.startActivity(intent)
        }

    }

}
