/*
 * Shows one scrolling list of hard-coded headline items in an activity that also has a left-hand
 * sliding menu, and lets a tag selector switch the list between a news set and a sports set.
 * onCreate builds the menu and creates the adapter over lstItem before the two source lists are
 * filled. The adapter therefore already exists when initNewsData copies the news items into
 * lstItem and notifies it. lstItem is the only list that the adapter and the row click handler
 * read, and the tag listener clears and refills it in place from lstNewsItem or lstSportsItem.
 * Tapping a row shows the WebView and loads that row's url.
 */
package com.sdk.kotcode.androidsdk.hotn

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import com.sdk.kotcode.androidsdk.R

class HotnActivity : AppCompatActivity() {
    /**
     * Created in initRecyclerView. It is nullable, so the safe calls in initNewsData and the tag
     * listener skip the refresh if they run before it is assigned.
     */
    private var mAdapter: RecycleAdapter? = null
    /**
     * Used as the threeStr of every hard-coded item in both source lists, so every row carries the
     * same value there.
     */
    val timeToday = "2019-6-22"

    /**
     * The list that is actually displayed. It is handed to the adapter once and afterwards only
     * cleared and refilled, never reassigned, so the click handler indexes the same list object
     * the adapter was given.
     */
    private var lstItem = arrayListOf<Item>()

    /**
     * Source set for tag position 0. It is filled once by initNewsData and copied into lstItem at
     * start-up and each time that tag is selected.
     */
    private var lstNewsItem = arrayListOf<Item>()

    /**
     * Source set for tag position 1. It is filled once by initSportsData but reaches the screen
     * only after tag 1 is selected.
     */
    private var lstSportsItem = arrayListOf<Item>()

    /**
     * The order of the init calls matters. initRecyclerView must run before initNewsData, because
     * initNewsData ends by notifying mAdapter, and the safe call there would skip the refresh if
     * the adapter were still null. initSelector runs last, so both source lists are already filled
     * before any tag can be picked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotn_activity)

        // Installs the layout's Toolbar as this AppCompatActivity's action bar.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The sliding menu is built in code and not declared in the layout. LEFT puts it on the
        // left edge, and it is then attached to this activity's content.
        val menu = SlidingMenu(this)
        menu.mode = SlidingMenu.LEFT

        //设置触摸屏幕的模式
        menu.touchModeAbove = SlidingMenu.TOUCHMODE_FULLSCREEN

        menu.attachToActivity(this,SlidingMenu.SLIDING_CONTENT)
        // The behind offset and shadow width come from dimension resources, so their sizes are
        // changed in dimens and not here.
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset)
        menu.setShadowWidthRes(R.dimen.shadow_width)

        //为侧滑菜单设置布局
        menu.setMenu(R.layout.leftmenu)

        initRecyclerView()
        // Besides filling lstNewsItem, this call pushes the news set into lstItem, which is why
        // news is the content shown first.
        initNewsData()
        initSportsData()
        initSelector()

        // Opens the About activity when the about row is tapped. The Intent carries no extras.
        findViewById<LinearLayout>(R.id.ll_about).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@HotnActivity,About::class.java))
            }
        })

    }

    private fun initSelector() {
        // Positions other than 0 and 1 match no branch and leave the shown list as it is.
        findViewById<TagSelectView>(R.id.tagSelectView).setTagSelectListener(object : TagSelectView.TagSelectListener{
            override fun onTagSelect(pos: Int) {
                when(pos) {
                    0 -> {
                        // Clearing before addAll replaces the rows instead of appending them, so
                        // selecting the same tag again does not duplicate entries.
                        // notifyDataSetChanged then redraws the whole list.
                        lstItem.clear()
                        lstItem.addAll(lstNewsItem)
                        mAdapter?.notifyDataSetChanged()
                    }
                    1 -> {
                        lstItem.clear()
                        lstItem.addAll(lstSportsItem)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }

        })
    }

    /**
     * The loop runs over 0 until 15, but the when branches cover only 1 through 12. The values 0,
     * 13 and 14 match no branch, so exactly 12 items are added, in branch order. Each branch
     * builds one Item with a title, a URL string in twoStr, timeToday in threeStr, and the url
     * that a row click opens. The method does not clear lstSportsItem first, so each call appends
     * another 12 items.
     */
    private fun initSportsData() {
        for (i in 0 until 15) {
            when (i) {
                1 -> {
                    val item = Item()
                    item.title = "曝中超第16轮实行新政：可登场4外援 U23球员必须一人在场"
                    item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/46687af47c0440b594c2da9146cfadd1"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701891182537998861/"
                    lstSportsItem.add(item)
                }
                2 -> {
                    val item = Item()
                    item.title = "姚明近照，当选为亚篮联主席，体重超过400斤，妻子叶莉压力很大"
                    item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/03c4aa500a704a1a926271085269e71a"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701616672966443528/"
                    lstSportsItem.add(item)
                }
                3 -> {
                    val item = Item()
                    item.title = "剑指胜利！中国女足今夜迎世界杯生死战：曾13-0吊打对手"
                    item.twoStr = "https://p1.pstatp.com/list/dfic-imagehandler/e4a1ba81-eeee-40a0-a65b-85c9d771e6a0"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701905503494078983/"
                    lstSportsItem.add(item)
                }
                4 -> {
                    val item = Item()
                    item.title = "国乒猛将首轮战伊藤美诚！陈梦无缘灭伊藤？刘诗雯上签直通4强？"
                    item.twoStr = "https://p3.pstatp.com/list/190x124/pgc-image/bddc4589aef34adc8d524a8e1f69ef1f"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701935451411841547/"
                    lstSportsItem.add(item)
                }
                5 -> {
                    val item = Item()
                    item.title = "杜兰特跟腱断裂后，科尔点名批评勇士队医，而库里揪出罪魁祸首"
                    item.twoStr = "https://p3.pstatp.com/list/190x124/pgc-image/RTDy9Du6xTbuC9"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701859885119701508/"
                    lstSportsItem.add(item)
                }
                6 -> {
                    val item = Item()
                    item.title = "体操名将老是拿不到冠军，认为名字不吉利，改新名后夺得世界冠军"
                    item.twoStr = "https://p3.pstatp.com/list/190x124/pgc-image/b4c7c7ad8ccf44c19108bff40c5a612d"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701277725300097550/"
                    lstSportsItem.add(item)
                }
                7 -> {
                    val item = Item()
                    item.title = "红牌还能用这么多？主裁判掏出36张红牌，双方教练都崩溃了"
                    item.twoStr = "https://p3.pstatp.com/list/190x124/pgc-image/636ea584d8454a9b93d9db38f42d14a5"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701921101024330244/"
                    lstSportsItem.add(item)
                }
                8 -> {
                    val item = Item()
                    item.title = "为啥都不肯听我话？杜兰特跟腱断裂后，伊戈达拉再向卢尼发出恳求"
                    item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/0cd37257b67b4a5f9f4f55333e881ccd"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701894518964224516/"
                    lstSportsItem.add(item)
                }
                9 -> {
                    val item = Item()
                    item.title = "易建联的NBA退休工资每月1531美元，那姚明、王治郅、周琦能从NBA拿到多少？"
                    item.twoStr = "https://p1.pstatp.com/list/190x124/1a09300049c320cf6e8b8"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6666316816236675335/"
                    lstSportsItem.add(item)
                }
                10 -> {
                    val item = Item()
                    item.title = "1.8亿先生向巴黎提出3大无理要求？姆巴佩回应：我还想踢门将呢"
                    item.twoStr = "https://p3.pstatp.com/list/190x124/pgc-image/7cd59b9f467045e2870e7437765a7409"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701585490908283399/"
                    lstSportsItem.add(item)
                }
                11 -> {
                    val item = Item()
                    item.title = "世界足坛三个罗纳尔多，C罗、小罗和罗纳尔多，这三个综合实力哪个更强？"
                    item.twoStr = "https://p1.pstatp.com/list/190x124/113e4000839dafad2237e"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6651410751577653517/"
                    lstSportsItem.add(item)
                }
                12 -> {
                    val item = Item()
                    item.title = "詹姆斯年薪3600万到手只有1400万，其他钱哪去了？说出来没人信"
                    item.twoStr = "https://p1.pstatp.com/list/dfic-imagehandler/a5154684-da51-493a-b583-bac8353dddf3"
                    item.threeStr = timeToday
                    item.url = "https://www.toutiao.com/group/6701633090730590728/"
                    lstSportsItem.add(item)
                }
            }
        }
    }

    /**
     * The outer loop repeats the whole 15-step inner loop five times. Inner indexes 0, 13 and 14
     * match no branch, so each pass adds 12 items. lstNewsItem therefore ends with 12 × 5 = 60
     * entries: the same twelve items in the same order, repeated five times.
     */
    private fun initNewsData() {
        for (i in 0 until 5) {
            for (i1 in 0 until 15) {
                when (i1) {
                    1 -> {
                        val item = Item()
                        item.title = "特朗普怼拜登：一次讲话提我76次，他要有大麻烦了"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/19b8316f56e045478556cca6d3780b49"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701542372095820301/"
                        lstNewsItem.add(item)
                    }
                    2 -> {
                        val item = Item()
                        item.title = "福布斯发布全球收入最高运动员，梅西力压C罗夺冠"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/RTAhstSIupq7Xw"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701576781708657159/"
                        lstNewsItem.add(item)
                    }
                    3 -> {
                        val item = Item()
                        item.title = "人肉代购？用自家飞机走私名包 大韩航空会长妻女双双获刑"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/RTEnmtICp0dAPC"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701836684075467267/"
                        lstNewsItem.add(item)
                    }
                    4 -> {
                        val item = Item()
                        item.title = "记者扮“傻子”卧底餐具清洗厂 脏碗吃饭被误认为“真傻”"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/9c4584526aa7409db227d99ad8c3b53e"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701884854511862284/"
                        lstNewsItem.add(item)
                    }
                    5 -> {
                        val item = Item()
                        item.title = "被脚踹、打脸、逼下跪！石家庄一女生惨遭校园欺凌！警方通报来了"
                        item.twoStr = "https://p9.pstatp.com/list/190x124/pgc-image/RTFBbpKE8Sgh3b"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701861063811400200/"
                        lstNewsItem.add(item)
                    }
                    6 -> {
                        val item = Item()
                        item.title = "罕见！厅官落马时直接被点出“充当保护伞”"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/4c2106fdba8e40f288c086053a219045"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701903587817030155/"
                        lstNewsItem.add(item)
                    }
                    7 -> {
                        val item = Item()
                        item.title = "1700元起拍二手法拉利 该场司法拍卖已撤回"
                        item.twoStr = "https://p9.pstatp.com/list/190x124/pgc-image/a581c8fb148d4177ba6a9c83b96d59b1"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701570993934041603/"
                        lstNewsItem.add(item)
                    }
                    8 -> {
                        val item = Item()
                        item.title = "圆通速递为山东广饶下跪女快递员送上1万元慰问金"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/RTE2P8pCu7uG84"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701788199255015944/"
                        lstNewsItem.add(item)
                    }
                    9 -> {
                        val item = Item()
                        item.title = "曹云金离婚后带前妻唐莀吃散伙饭，与路人打招呼笑容满面心情好"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/08cfc906e79347fba7fd747be29a8253"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701634436275896836/"
                        lstNewsItem.add(item)
                    }
                    10 -> {
                        val item = Item()
                        item.title = "口不择言，内马尔强奸案女主被巴西警方指控诽谤"
                        item.twoStr = "https://p9.pstatp.com/list/190x124/pgc-image/RTEwHAaFybxaMW"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701845370541965838/"
                        lstNewsItem.add(item)
                    }
                    11 -> {
                        val item = Item()
                        item.title = "美国元老级议员请求蹭“空军一号”出行 白宫拒绝"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/RTARGY485RFqrB"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701559772459565582/"
                        lstNewsItem.add(item)
                    }
                    12 -> {
                        val item = Item()
                        item.title = "中科大神童陨落？原紫光集团总裁 疑涉2亿“茶票”诈骗案 3000人上当"
                        item.twoStr = "https://p1.pstatp.com/list/190x124/pgc-image/4a61698d0fd343bda5b5a26a7ef8b614"
                        item.threeStr = timeToday
                        item.url = "https://www.toutiao.com/group/6701622379866489355/"
                        lstNewsItem.add(item)
                    }

                }
            }
        }
        // Unlike initSportsData, this method also copies its set into the shown list and refreshes
        // the adapter, which makes news the initial content.
        lstItem.addAll(lstNewsItem)
        mAdapter?.notifyDataSetChanged()
    }

    private fun initRecyclerView() {
        // The adapter gets the row layout and the shared lstItem instance, so later in-place
        // changes to lstItem are followed by notifyDataSetChanged and not by a new adapter.
        mAdapter = RecycleAdapter(R.layout.adapter_item, lstItem)

        // The handler reads lstItem[position], so the tapped position maps straight into whichever
        // set the tag selector last copied in.
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The WebView is looked up twice: first it is made visible, then it is given the
                // item's url. Nothing in this class hides it again.
                findViewById<WebView>(R.id.main_webview).visibility = View.VISIBLE
                findViewById<WebView>(R.id.main_webview).loadUrl(lstItem[position].url)
            }
        })

        findViewById<RecyclerView>(R.id.recycleView).apply {

            // Declares that data changes do not alter the RecyclerView's own size, so the
            // notifyDataSetChanged calls above need not re-measure the view itself.
            setHasFixedSize(true)
            // A LinearLayoutManager built from only a context lays the rows out vertically.
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter

        }
    }
}
