package com.norvaro.wuli.game.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.VipDialogManager;
import app.category.SearchView;
import app.search.SearchPresenter;
import app.tips.AppUtils;
import app.tips.ScreenUtils;
import app.tips.ToastUtils;
import app.apkcache.TaskApkCache;
import app.common.UserProfile;

import com.administer.rather.delay.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvaro.wuli.game.adapter.SearchCategoryAdapter;
import com.norvaro.wuli.game.bean.CategoryGamesBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Search bar with two drop-downs, categories and game names, that share one popup. showingCategory
 * says which list the popup holds now, and both the row handler and the dismiss handler read it.
 */
public class GameSearchView extends LinearLayout implements SearchView {
    public final SearchPresenter presenter;
    public List<CategoryGamesBean> categoryGames;
    public List<CategoryGamesBean> nameGames;
    public CategoryGamesBean selectedCategory, selectedGame;
    public boolean showingCategory;
    public SearchCategoryAdapter categoryAdapter;
    public PopupWindow popupWindow;
    public EditText searchEdit;
    public String keyword;
    public TextView categoryText, nameText;
    public ImageView ivCategoryArrow, ivNameArrow;
    public SearchListener listener;

    public GameSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initViews(), which looks up its children by id.
        inflate(context, R.layout.view_game_search, this);
        presenter = new SearchPresenter();
        // Presenter results come back through the SearchView overrides below.
        presenter.setView(this);
        initViews();
    }

    /**
     * A null view is ignored. The flag 0 asks for no special hide behaviour.
     */
    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm =
          (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * A null or empty keyword does nothing: the text, the keyword and both lists stay as they
     * were. When requestResults is true the presenter is asked for search results. When false, a
     * single local category and game are built instead, with categoryName as the category label.
     */
    public void setSearchText(String keyword, String categoryName, boolean requestResults) {
        if (!TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            searchEdit.setText(keyword);
            // Places the cursor after the last character.
            searchEdit.setSelection(keyword.length());
            if (requestResults) {
                presenter.loadSearchResults(keyword);
            }else {
                loadDefaultGames(keyword,categoryName);

            }
        }
    }

    public void applySearchKeyword(String keyword, boolean requestResults) {
        setSearchText(keyword, null, requestResults);
    }

    public void createCategoryPopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_category_pop, null);
        // The popup is the screen width minus 128dp. For example, 1080px at density 3 gives 1080 -
        // 384 = 696px.
        int w = ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dp2px(128.0F);
        popupWindow = new PopupWindow();
        popupWindow.setWidth(w);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Focusable plus outside-touchable lets a tap outside, or back, close the popup, which
        // runs the arrow reset below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        categoryAdapter = new SearchCategoryAdapter(null);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's tag carries its bean. The popup closes on every tap, even when the tag
                // is missing.
                if (view.getTag() != null && view.getTag() instanceof CategoryGamesBean) {
                    if (showingCategory) {
                        selectCategory((CategoryGamesBean) view.getTag());
                    } else {
                        showGameDetail((CategoryGamesBean) view.getTag());
                    }
                }
                popupWindow.dismiss();
            }
        });
        recyclerView.setAdapter(categoryAdapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns back whichever arrow was turned on open. The flag is then cleared, so a
                // later name popup is not taken for a category one.
                if (showingCategory) {
                    rotateArrow(ivCategoryArrow, 180, 0);
                } else {
                    rotateArrow(ivNameArrow, 180, 0);
                }
                showingCategory = false;
            }
        });
    }

    public final void initViews() {
        searchEdit = findViewById(R.id.app_name);
        categoryText = findViewById(R.id.search_classfy);
        nameText = findViewById(R.id.search_name);
        ivCategoryArrow = findViewById(R.id.classfy_arrow);
        ivNameArrow = findViewById(R.id.name_arrow);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.search_btn) {
                    // The trimmed text is sent even when empty.
                    keyword = searchEdit.getText().toString().trim();
                    hideKeyboard(searchEdit);
                    setStatus(1);
                    presenter.loadSearchResults(keyword);
                } else if (view.getId() == R.id.classfy_arrow) { //分类
                    // A tap on either arrow while the popup is open only closes it. The next tap
                    // opens the requested list.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return;
                    }
                    if (categoryGames != null && categoryGames.size() > 0) {
                        // Must be set before showCategoryPopup, which reads it to pick the
                        // highlighted id.
                        showingCategory = true;
                        showCategoryPopup(categoryText, categoryGames);
                        rotateArrow(ivCategoryArrow, 0, 180);
                    }
                } else if (view.getId() == R.id.name_arrow) { //名字
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return;
                    }
                    if (nameGames != null && nameGames.size() > 0) {
                        showingCategory = false;
                        showCategoryPopup(nameText, nameGames);
                        rotateArrow(ivNameArrow, 0, 180);
                    }
                } else if (view.getId() == R.id.start_btn) {
                    checkAndStart();
                }
            }
        };
        findViewById(R.id.search_btn).setOnClickListener(clickListener);
        ivCategoryArrow.setOnClickListener(clickListener);
        ivNameArrow.setOnClickListener(clickListener);
        findViewById(R.id.start_btn).setOnClickListener(clickListener);
    }

    public final void rotateArrow(View v, float from, float to) {
        RotateAnimation rotateAnimation = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF,
          0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(300);
        // Keeps the arrow at its end angle: 0 to 180 on open, 180 to 0 on dismiss.
        rotateAnimation.setFillAfter(true);
        v.startAnimation(rotateAnimation);
    }

    /**
     * Local fallback: one category with id "0" and one game with id "0", with a fixed price and
     * description. An empty type falls back to a default label, and an empty keyword falls back to
     * the app name.
     */
    public final void loadDefaultGames(String keyword,String type) {
        if(listener!=null){
            listener.hideLoading();
        }
        List<CategoryGamesBean> categoryList = new ArrayList<>();
        CategoryGamesBean bean = new CategoryGamesBean();
        bean.setCid("0");
        bean.setId("0");
        bean.setName(TextUtils.isEmpty(type)?"其它辅助":type);
        categoryList.add(bean);
        categoryGames = categoryList;
        // false shows the category without asking the presenter for goods.
        applyCategory(categoryList.get(0), false);
        List<CategoryGamesBean> nameList = new ArrayList<>();
        CategoryGamesBean nameBean = new CategoryGamesBean();
        nameBean.setId("0");
        nameBean.setPrice("39.99");
        nameBean.setDesc("下载地址：https://share.example/folder?密码:PASSWORD，新手小白推荐使用直装版本，直装版本不需要root即可使用，下单时选择直装分类或者名字里面带有直装的辅助，然后根据网盘教程使用即可！");
        nameBean.setTitle(TextUtils.isEmpty(keyword)?AppUtils.getAppName():keyword);
        nameList.add(nameBean);
        nameGames = nameList;
        showGameDetail(nameList.get(0));
    }

    //筛选条件
    public final void selectCategory(CategoryGamesBean item) {
        applyCategory(item, true);
    }

    /**
     * request true also asks the presenter for goods in this category, filtered by the current
     * keyword.
     */
    public final void applyCategory(CategoryGamesBean item, boolean request) {
        selectedCategory = item;
        categoryText.setText(item.getName());
        categoryText.setTextColor(getResources().getColor(R.color.color_33));

        if (request) {
            presenter.loadGoods(item.getId(), keyword);
        }
    }

    //输入邮箱
    public final void showEmailDialog() {
        EmailInputDialog emailInputDialog = new EmailInputDialog(getContext());
        emailInputDialog.setOnConfirmListener(new EmailInputDialog.OnInputListener() {
            @Override
            public void onInput(String text) {
                super.onInput(text);
                Toast.makeText(GameSearchView.this.getContext(), "卡密将于1-3个工作日发放至您的邮箱请耐心等待", Toast.LENGTH_LONG).show();
            }
        });
        emailInputDialog.show();
    }

    //显示商品详情
    public final void showGameDetail(CategoryGamesBean item) {
        selectedGame = item;
        TextView priceTv = findViewById(R.id.search_price);
        TextView desc = findViewById(R.id.game_desc);
        // The listener is replaced on every call, so copying always uses the game shown last. A
        // copy failure is printed and swallowed.
        desc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ToastUtils.copyToClipboard(getContext(),item.getDesc());
                    Toast.makeText(getContext(), "已复制",Toast.LENGTH_SHORT).show();
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
        nameText.setText(item.getTitle());
        nameText.setTextColor(getResources().getColor(R.color.color_33));
        // The price is inserted as given; for example, "39.99" shows as ¥39.99元.
        priceTv.setText(String.format("¥%s元", item.getPrice()));
        desc.setText(item.getDesc());
    }

    public final void showCategoryPopup(View view, List<CategoryGamesBean> list) {
        // The popup and adapter are created on first open and reused after that.
        if (popupWindow == null) {
            createCategoryPopup();
        }
        categoryAdapter.setNewData(list);
        // The category popup highlights the chosen category, and the name popup highlights the
        // chosen game. In category mode with no category chosen, the game's id is used.
        if (showingCategory && selectedCategory != null) {
            categoryAdapter.setSelectedId(selectedCategory.getId());
        } else if (selectedGame != null) {
            categoryAdapter.setSelectedId(selectedGame.getId());
        }
        popupWindow.showAsDropDown(view);
    }

    public final void checkAndStart() {
        // Continues only when isUnlockLimitReached() returns true; otherwise only the VIP dialog
        // is shown. It also stops when TaskApkCache intercepts the task.
        if (!UserProfile.getInstance().isUnlockLimitReached()) {
            VipDialogManager.getInstance().show();
            return;
        }
        if (TaskApkCache.getInstance().interceptTask(getContext())) return;
        showVideoDialog();
    }

    public void startGame() {
        checkAndStart();
    }

    @Override
    public void showGoods(List<CategoryGamesBean> list) {
        if(listener!=null){
            listener.hideLoading();
        }
        this.nameGames = list;
        if (nameGames != null && nameGames.size() > 0)
            showGameDetail(nameGames.get(0));
    }

    @Override
    public void showSearchResults(List<CategoryGamesBean> list) {
        if(listener!=null){
            listener.hideLoading();
        }
        categoryGames = list;
        if (categoryGames != null && categoryGames.size() > 0)
            selectCategory(categoryGames.get(0));
    }

    @Override
    public void setStatus(int status) {
        if (listener != null) {
            listener.showLoading("搜索请求中…");
        }
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void hideStartButton() {
        findViewById(R.id.start_btn).setVisibility(GONE);
    }

    /**
     * When the video dialog completes, the email dialog opens.
     */
    public final void showVideoDialog() {
        ShowVideoDialog dialog = new ShowVideoDialog(getContext());
        dialog.setFeatureHint(keyword);
        dialog.setCompleteListener(new ShowVideoDialog.CompleteListener() {
            @Override
            public void onComplete() {
                super.onComplete();
                showEmailDialog();
            }
        });
        dialog.show();
    }

    public interface SearchListener {
        void showLoading(String text);

        void hideLoading();
    }
}
