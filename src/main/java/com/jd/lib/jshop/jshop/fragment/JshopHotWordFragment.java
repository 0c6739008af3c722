/*
 * Shop search entry screen: an input field with a hint, a guess-word list and a cloud of hot
 * words. onCreate reads the shop id, keyword, hint or category, source and skin from the
 * arguments. onCreateView inflates the layout once and looks up its views, and onViewCreated wires
 * the listeners, fills the hot-word cloud and sets the header skin. notifyViewReady either shows
 * the hot words or sends a guessWords request; parseWordResult appends the returned keywords to
 * words, and showWordList hands that list to the guess adapter. A chosen word becomes a Bundle
 * that either opens the product list and finishes the activity (sourceFrom 1) or goes to
 * resultCallback (sourceFrom 2).
 */
package com.jd.lib.jshop.jshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.jshop.R;
import com.jd.lib.jshop.jshop.JshopProductListActivity;
import com.jd.lib.jshop.jshop.adapter.GuessWordAdapter;
import com.jd.lib.jshop.jshop.adapter.HotWordAdapter;
import com.jd.lib.jshop.jshop.helper.PageSkinRequester;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordSearchBean;
import com.jd.lib.jshopcore.jshop.Entity.JShopHotWordsResult;
import com.jd.lib.jshopcore.jshop.fragment.JShopHomeBaseFragment;
import com.jd.lib.jshopcore.jshop.utils.PriceUtils;
import com.jd.lib.jshopcore.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.tagcloud.CloudTagLayout;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.http.MultiRequestTokenHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JshopHotWordFragment extends JShopHomeBaseFragment {

    /**
     * Stays empty unless the shop_id argument sets it. When sourceFrom is not 1, an empty id skips
     * the page-skin request.
     */
    String shopId = "";
    private String shopName;
    private PageSkinRequester searchLoader;
    private String pageId = "";
    private View rootView;
    /**
     * Set by parseWordResult from the last guessWords response, and empty until one arrives.
     */
    String dataVersion = "";
    JShopHotWordsResult hotWordResult;
    /**
     * Preset keyword from the key_word argument. When non-empty it fills the input, and
     * notifyViewReady requests guesses for it instead of showing the hot words.
     */
    String keyWord = "";
    /**
     * Forwarded unchanged as cateJSON in every search Bundle.
     */
    String shopCategory = "";
    ViewHolder views;


    HotWordAdapter cateAdapter;
    GuessWordAdapter wordAdapter;

    /**
     * Both are forwarded in every search Bundle. A non-empty hot_cate also overwrites hotHint.
     */
    String hotHint = "";
    String hotCate = "";
    //hint显示 1 表示hint，0 表示cate显示
    int hintType = -1;
    //终端想要的对象
    List<String> words = new ArrayList<>();
    /**
     * Each guessWords request is bound to this shared helper before it is queued.
     */
    MultiRequestTokenHelper tokenHelper = new MultiRequestTokenHelper();


    OnWordClickListener wordClickListener;
    JshopProductListActivity.BundleListener resultCallback;
    /**
     * 1 (the default) opens the product list and finishes the activity, and 2 passes the Bundle to
     * resultCallback. With any other value, a search only hides the keyboard.
     */
    int sourceFrom = 1;
    /**
     * Background image URL. With sourceFrom 1, a non-empty value is loaded behind the header
     * instead of the plain status bar style.
     */
    private String lvl2Skin = "";

    public final void setResultCallback(JshopProductListActivity.BundleListener resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统计页面id
        setPageId("Shop_SearchMain");
        // Every argument is optional, and a missing key leaves the default above.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("shop_id")) {
                shopId = bundle.getString("shop_id");
            }
            if (bundle.containsKey("shop_name")) {
                shopName = bundle.getString("shop_name");
            }
            if (bundle.containsKey("source_from")) {
                sourceFrom = bundle.getInt("source_from");
            }
            if (bundle.containsKey("shop_category")) {
                shopCategory = bundle.getString("shop_category");
            }
            if (bundle.containsKey("key_word")) {
                keyWord = bundle.getString("key_word");
            }
            if (bundle.containsKey("page_id")) {
                pageId = bundle.getString("page_id");
            }
            if (bundle.containsKey("hot_word_result_bean")) {
                hotWordResult = bundle.getParcelable("hot_word_result_bean");
            }
            if (bundle.containsKey("hot_hint")) {
                hotHint = bundle.getString("hot_hint");
                // hintType becomes 1 only for a non-empty hint.
                if (!TextUtils.isEmpty(hotHint)) {
                    hintType = 1;
                }
            }
            // hot_cate is read after hot_hint, so a non-empty category wins. For example, hint
            // "shoes" with cate "bags" leaves hotHint "bags" and hintType 0.
            if (bundle.containsKey("hot_cate")) {
                hotCate = bundle.getString("hot_cate");
                if (!TextUtils.isEmpty(hotCate)) {
                    hintType = 0;
                    hotHint = hotCate;
                }
            }

            if (bundle.containsKey("key_lvl2skin")) {
                lvl2Skin = bundle.getString("key_lvl2skin");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The holder and root view live across view re-creation, so the layout is inflated only
        // once per fragment. The lookups below run again each time.
        if (views == null) {
            views = new ViewHolder();
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jshop_hot_word_layout, null);
        }

        views.bigPromoImg = (SimpleDraweeView) rootView.findViewById(R.id.jshop_big_promotion_img_hot_word);
        views.backImg = rootView.findViewById(R.id.title_back);
        views.searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.jshop_main_autoComplete);
        views.cleanButton = rootView.findViewById(R.id.search_clean);
        views.wordList = (RecyclerView) rootView.findViewById(R.id.jshop_hot_word_list);
        views.searchButton = rootView.findViewById(R.id.jshop_search_btn);
        views.hotWordCloud = rootView.findViewById(R.id.view_jshop_hot_words);
        views.hotWordLayout = rootView.findViewById(R.id.layout_jshop_hot_word);
        views.hotWordTitle = rootView.findViewById(R.id.tvHotWordTitle);
        // Both the guess list and the hot-word block start hidden. Later code decides which one to
        // show.
        views.wordList.setVisibility(View.GONE);
        views.hotWordLayout.setVisibility(View.GONE);

        RelativeLayout headLayout = (RelativeLayout) rootView.findViewById(R.id.jshop_hot_word_title);
        // Header height in dp, converted with dip2px: 70 normally, or 90 when
        // PriceUtils.useTallHeader returns true.
        int statusBarHeight = 70;
        if (PriceUtils.useTallHeader(getActivity())) {
            statusBarHeight = 90;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DPIUtil.dip2px(getActivity(),statusBarHeight));
        headLayout.setLayoutParams(params);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views.backImg.setOnClickListener(new HotWordBackClickListener(this));

        wordClickListener = new HotWordItemClickHandler(this);

        // The adapter is kept across re-created views, so its words survive.
        if (wordAdapter == null) {
            wordAdapter = new GuessWordAdapter(getActivity());
        }
        views.wordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        views.wordList.setAdapter(wordAdapter);
        views.wordList.setOnTouchListener(new HotWordTouchHideKeyboardListener(this));

        views.searchButton.setOnClickListener(new HotWordSearchButtonClickListener(this));
        views.cleanButton.setOnClickListener(new HotWordClearTextClickListener(this));
        // The default hint is set first and then replaced by hotHint when there is one. Having a
        // hint also makes the search button clickable.
        views.searchInput.setHint(R.string.jshop_autoCompleteHint);
        if (!TextUtils.isEmpty(hotHint)) {
            views.searchInput.setHint(hotHint);
            views.searchButton.setClickable(true);
        }
        views.searchInput.setOnKeyListener(new HotWordEnterKeyListener(this));
        views.searchInput.setOnTouchListener(new HotWordFocusTouchListener(this));
        views.searchInput.addTextChangedListener(new HotWordSearchTextWatcher(this));
        views.searchInput.requestFocus();

        // A preset keyword fills the input, puts the cursor at its end, and shows the clear
        // button.
        if (!TextUtils.isEmpty(keyWord)) {
            views.searchInput.setText(keyWord);
            views.searchInput.setSelection(keyWord.length());
            views.searchButton.setClickable(true);
            views.cleanButton.setVisibility(View.VISIBLE);
        }
        // The hot-word cloud shows only when the result bean exists and has items, and its title
        // comes from the bean.
        if (hotWordResult != null && hotWordResult.hasItems()) {
            views.hotWordTitle.setText(hotWordResult.title);
            cateAdapter = new HotWordAdapter(getActivity());
            cateAdapter.setWords(hotWordResult.getSearchBeans());

            views.hotWordCloud.setItemClickListener(new HotWordTagClickListener(this));
            views.hotWordCloud.setAdapter(cateAdapter);
            views.hotWordLayout.setVisibility(View.VISIBLE);
        } else {
            views.hotWordLayout.setVisibility(View.GONE);
        }
        // HotWordReloadRunnable is posted with a 500 ms delay, after all the listeners above are
        // set.
        post(new HotWordReloadRunnable(this), 500);

        // Header skin: with sourceFrom 1, the lvl2Skin image or the plain status bar. Otherwise, a
        // page-skin request for the shop, or the plain status bar when no shop id is known.
        if (sourceFrom == 1) {
            if (TextUtils.isEmpty(lvl2Skin)) {
                setStatusBarStyle();
            } else {
                loadBackgroundImage(lvl2Skin);
            }
        } else {
            if (TextUtils.isEmpty(shopId)) {
                setStatusBarStyle();
            } else {
                if (searchLoader == null) {
                    searchLoader = new PageSkinRequester();
                }
                searchLoader.requestPageSkin(((BaseActivity) getActivity()), searchLoader.getMiddleSkinKey(), shopId, "", new HotWordDispatchListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page stat is sent on every resume, not just the first.
        sendPageStat();
    }

    private void sendPageStat() {
        // The parameter joins the result's joined string and the AB version with "_", using the
        // text null for each missing part. For example, no result bean gives null_null.
        String param = (hotWordResult != null  ? hotWordResult.toJoinedString() : "null") + "_" + getHotWordText();
        JDMtaUtils.sendCommonData(getActivity(), "Shop_SearchMain_Virtual", param, "", getActivity(), "", PDHelper.getPDClassName(), "", "Shop_SearchMain", shopId);
    }

    /**
     * 搜索关键字
     *
     * @param key
     */
    public final void searchKeyword(String key) {
        // HotWordRefreshRunnable is posted with a 500 ms delay and HotWordSetKeywordRunnable
        // without one. The page stat goes out immediately.
        post(new HotWordRefreshRunnable(this), 500);
        post(new HotWordSetKeywordRunnable(this, key));
        sendPageStat();
    }

    /**
     * 显示热销词汇表
     */
    final void showHotWords() {
        post(new HotWordClearRunnable(this));
    }

    /**
     * 请求加载预搜词，autoComplete请求
     */
    public final void notifyViewReady() {
        // Without a keyword the hot words are shown. Otherwise guesses are requested for keyWord
        // within this shop.
        if (TextUtils.isEmpty(keyWord)) {
            showHotWords();
        } else {
            final JSONObject key = new JSONObject();
            try {
                key.put("key", keyWord);
                key.put("shopId", shopId);
            } catch (JSONException e) {
                // A JSON error is logged only when Log.V is set, and the request still goes out
                // with whatever was put.
                if (Log.V) {
                    Log.v("SearchActivity", e.getMessage());
                }
            }
            // parseWordResult appends to this list, so it is cleared before each request to keep old
            // suggestions out.
            words.clear();
            // The request goes to the shop host as guessWords, parsed with the fast JSON parser.
            // Memory and file caches are off, so each call fetches fresh words.
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setHost(Configuration.getJshopHost());
            httpSetting.setFunctionId("guessWords");

            httpSetting.setUseFastJsonParser(true);

            httpSetting.setEffect(0);

            httpSetting.setJsonParams(key);

            httpSetting.setLocalMemoryCache(false);
            httpSetting.setLocalFileCache(false);

            httpSetting.setListener(new HotWordRequestListener(this));

            // The host activity must be a MyActivity; the request is queued on its async pool
            // after the token is bound.
            tokenHelper.bindToken(httpSetting);
            ((MyActivity) getActivity()).getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * This screen reports false for both design mode and preview.
     */
    @Override
    public final boolean checkDesignMode() {
        return false;
    }

    @Override
    public final boolean isPreviewEnabled() {
        return false;
    }


    public String getPageParam() {
        return "##" + shop_id;
    }


    public interface OnWordClickListener {
        void onSelect(int position);
    }

    /**
     * Holds the looked-up views, which are refilled on each onCreateView.
     */
    final class ViewHolder {

        SimpleDraweeView bigPromoImg;

        SimpleDraweeView backImg;

        AutoCompleteTextView searchInput;
        ImageButton cleanButton;
        RecyclerView wordList;
        Button searchButton;
        CloudTagLayout hotWordCloud;
        LinearLayout hotWordLayout;
        TextView hotWordTitle;

    }

    final String getHotWordText() {
        // Returns the result's abVersion, or the text null when the bean or its version is
        // missing.
        return hotWordResult != null && !TextUtils.isEmpty(hotWordResult.abVersion) ? hotWordResult.abVersion : "null";
    }

    public final void setStatusBarStyle() {

        // Light status bar mode is tried first. Only when that returns false is the fixed status
        // bar background color set.
        boolean setStatusDarkMode = UnStatusBarTintUtil.setStatusBarLightMode(getActivity());
        if (!setStatusDarkMode) {
            UnStatusBarTintUtil.setBackgroundColor(getActivity(), getResources().getColor(com.weltetia.common.R.color.status_bar_bg));
        }
    }


    void loadBackgroundImage(String lv2Image) {
        //图底
        if (TextUtils.isEmpty(lv2Image)) {
            setStatusBarStyle();
        } else {
            views.bigPromoImg.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(lv2Image, views.bigPromoImg, null, new HotWordImageLoadingListener(this));
        }
    }

    /**
     * 解析 guessWords 返回的联想词
     */
    void parseWordResult(JDJSONObject result) {
        JDJSONObject wordsObject = result.optJSONObject("words");
        // Without a words object, both words and dataVersion stay as they were.
        if (wordsObject != null) {
            dataVersion = wordsObject.optString("dataVersion");
            if (words == null) {
                words = new ArrayList<>();
            }
            JDJSONArray wordArray = wordsObject.optJSONArray("wordList");
            // Entries that are not objects or have an empty keyword are skipped, and the rest are
            // appended in order. For example, [{keyword:"a"}, {keyword:""}, null] adds only "a".
            if (wordArray != null && wordArray.size() > 0) {
                int size = wordArray.size();
                for (int index = 0; index < size; index++) {
                    JDJSONObject wordObject = wordArray.optJSONObject(index);
                    if (wordObject != null) {
                        String word = wordObject.optString("keyword");
                        if (!TextUtils.isEmpty(word)) {
                            words.add(word);
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击热词后跳转搜索结果
     */
    void onHotWordSelected(JShopHotWordSearchBean bean) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        Bundle bundle = new Bundle();
        bundle.putString("page_id", "Shop_SearchList");
        bundle.putString("shopId", shopId);
        bundle.putString("shopName", shopName);
        if (bean != null) {
            // Type 4 searches the bean's keyword as type 4. Type 6 searches the category title,
            // also as type 4. A null bean or any other type sends no keyWord or searchType.
            if ("4".equals(bean.type)) {
                bundle.putString("keyWord", bean.keyword);
                bundle.putString("searchType", bean.type);
            } else if ("6".equals(bean.type)) {
                bundle.putString("keyWord", bean.category.title);
                bundle.putString("searchType", "4");
            }
        }
        // The hint, category, category JSON and hot-word bean are passed on unchanged, together
        // with type 1.
        bundle.putString("hot_hint", hotHint);
        bundle.putString("hot_cate", hotCate);
        bundle.putString("cateJSON", shopCategory);
        bundle.putParcelable("hot_word_result_bean", hotWordResult);
        bundle.putInt("type", 1);
        if (sourceFrom == 1) {
            DeepLinkJShopHomeHelper.gotoJShopProductList(getActivity(), bundle);
            getActivity().finish();
        } else if (sourceFrom == 2 && resultCallback != null) {
            resultCallback.onSearch(bundle);
        }
    }

    void notifyWordsChanged() {
        post(new HotWordListUpdateRunnable(this));
    }

    /**
     * The typed text changed: the guess list or the hot words are shown for it.
     */
    void onSearchTextChanged() {
        post(new HotWordViewUpdateRunnable(this));
    }

    void showKeyboard() {
        // Safe to call before the views exist: it does nothing until the input has been looked up.
        if (views != null && views.searchInput != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(views.searchInput, 0);
        }
    }

    /**
     * The list is made visible even without an adapter. The adapter receives the same words list
     * instance that parseWordResult fills.
     */
    void showWordList() {
        views.wordList.setVisibility(View.VISIBLE);
        if (wordAdapter != null) {
            wordAdapter.setWords(words);
            wordAdapter.setHotWordListener(wordClickListener);
            // The bundle listener is handed to the adapter only when a callback has been set.
            if (resultCallback != null) {
                wordAdapter.setBundleListener(resultCallback);
            }
            wordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按联想词位置、输入内容或预置关键字搜索
     */
    void doSearch(int position, boolean fromInput, String input) {
        // A preset-keyword search (fromInput false) needs a non-empty keyWord, and an input search
        // needs non-empty input. Otherwise nothing happens, not even hiding the keyboard.
        if ((fromInput || !TextUtils.isEmpty(keyWord)) && (!fromInput || !TextUtils.isEmpty(input))) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            Bundle bundle = new Bundle();
            bundle.putString("page_id", "Shop_SearchList");
            bundle.putString("shopId", shopId);
            bundle.putString("shopName", shopName);
            // A valid position in words wins over both input and keyWord. For example, position 1
            // with words [a, b] searches b even when the input is c, while -1 falls through to the
            // input or keyWord.
            if (position >= 0 && words != null && words.size() > 0 && position < words.size()) {
                bundle.putString("keyWord", words.get(position));
            } else if (fromInput) {
                bundle.putString("keyWord", input);
            } else {
                bundle.putString("keyWord", keyWord);
            }
            bundle.putString("hot_hint", hotHint);
            bundle.putString("hot_cate", hotCate);
            bundle.putString("cateJSON", shopCategory);
            bundle.putParcelable("hot_word_result_bean", hotWordResult);
            bundle.putInt("type", 1);
            if (sourceFrom == 1) {
                DeepLinkJShopHomeHelper.gotoJShopProductList(getActivity(), bundle);
                getActivity().finish();
            } else if (sourceFrom == 2 && resultCallback != null) {
                resultCallback.onSearch(bundle);
            }
        }
    }

}
