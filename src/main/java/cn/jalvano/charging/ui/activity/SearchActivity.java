/*
 * Lets the user pick a charging station, either from stored search history or by typing a query
 * matched against the shared station list. The chosen PowerStation goes back to the calling screen
 * as the result extra "ps". onCreate binds views, reads the optional city extra and builds both
 * adapters; onResume, which runs after it, then reloads history from the database. Typing swaps
 * the history panel for the result panel, and emptying the text swaps it back. Picking a search
 * result also saves it, so it appears in history next time.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.SearchAdapter;
import cn.jalvano.charging.adapter.SearchHistoryAdapter;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.listener.KeyboardChangeListener;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.libs.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 搜索Activity
 * **/
public class SearchActivity extends MBaseActivity implements SearchHistoryAdapter.DeleteHistoryListener,
        KeyboardChangeListener.KeyBoardListener {
    @Bind(R.id.search_et_)
    EditText mEtSearch;

    @Bind(R.id.search_clear_history)
    View mViewClearHistory;

    @Bind(R.id.search_history)
    View mViewHistory;

    @Bind(R.id.serch_history_list)
    ListView mListViewHis;

    @Bind(R.id.search_content_view)
    View mViewSearch;

    @Bind(R.id.view_search_list)
    ListView mListViewSearch;

    SearchHistoryAdapter mHistoryAdapter = null;

    List<PowerStation> mHistorys = new ArrayList<PowerStation>();
    List<PowerStation> mSearchs = new ArrayList<PowerStation>();

    /**
     * Static, so every instance shares it; it is only read here, by select, and whatever it holds
     * when the user types is the whole pool that queries search.
     */
    public  static List<PowerStation> mAllDatas = new ArrayList<PowerStation>();

    SearchAdapter mAdapter = null;

    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Set from the launching intent's "city" extra; it becomes null when the extra is absent,
     * which TextUtils.isEmpty treats like empty, so onResume then loads all history.
     */
    String city = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setTitleBarVisiable(false);
        // Registers this activity for onKeyboardChange callbacks, where the cursor is hidden once
        // the keyboard is reported closed.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        handleIntent();
        initDatas();

    }

    private void handleIntent() {
        Intent intent = getIntent();
        if(intent != null){
            city = intent.getStringExtra("city");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(TextUtils.isEmpty(city)){
               LogUtil.info("findAll");
                mHistorys = dbManager.findAll(PowerStation.class);
            }else {
                LogUtil.info("selector"+city);
                // With no wildcard characters in city, LIKE here acts as an equality test on the
                // city column.
                mHistorys = dbManager.selector(PowerStation.class).where("city","LIKE" ,city).findAll();
            }
            // A null query result becomes an empty list, so the size check and the adapter refresh
            // below never see null.
            if(mHistorys == null)
                mHistorys = new ArrayList<PowerStation>();
            LogUtil.info("mHistorys====>"+String.valueOf(mHistorys.size()));
            if(mHistorys.size() == 0)
                mViewClearHistory.setVisibility(View.GONE);
            else
                mViewClearHistory.setVisibility(View.VISIBLE);
            // The adapter is emptied and refilled on every resume, so history always matches the
            // database when the screen comes back to the front.
            mHistoryAdapter.clear();
            mHistoryAdapter.refesh(mHistorys);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {

        mHistoryAdapter = new SearchHistoryAdapter(this, mHistorys,this);
        mListViewHis.setAdapter(mHistoryAdapter);

        mListViewHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Indexes into mHistorys, which onResume, deleteHistory and clearHistory keep in
                // step with what the adapter shows.
                PowerStation ps = mHistorys.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ps", ps);
                Intent intent = new Intent(SearchActivity.this, HomeActivity.class);
                intent.putExtras(bundle);
                // The chosen station goes back to the caller through setResult; the HomeActivity
                // component in the intent is not started here.
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        mAdapter = new SearchAdapter(this, mSearchs);
        mListViewSearch.setAdapter(mAdapter);
        mListViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PowerStation ps = mSearchs.get(position);
                try {
                    // Saving comes before returning the result. If the save throws, the stack
                    // trace is printed and the screen stays open with no result set.
                    dbManager.saveOrUpdate(ps);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ps", ps);
                    Intent intent = new Intent(SearchActivity.this, HomeActivity.class);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so input of only spaces counts as empty and brings
                // the history panel back instead of searching.
                if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
                    select(s.toString().trim());
                } else {
                    mSearchs.clear();
                    mAdapter.clear();
                    mViewSearch.setVisibility(View.GONE);
                    mViewHistory.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.search_cancel)
    public void cancel(View view) {
        finish();
    }

    /**
     * Rebuilds mSearchs with a case-sensitive substring test on each station's name or address, in
     * mAllDatas order. For example, the query "Park" keeps every station whose name or address
     * contains "Park" anywhere. A query that matches nothing still shows the result panel, with an
     * empty list.
     */
    private void select(String s) {
        mSearchs.clear();
        for (PowerStation ps : mAllDatas) {
            if (ps.stationName.contains(s) || ps.address.contains(s)) {
                mSearchs.add(ps);
            }
        }
        LogUtil.info(s);
        mAdapter.refesh(mSearchs);
        mViewSearch.setVisibility(View.VISIBLE);
        mViewHistory.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick(R.id.search_et_)
    public void click(View view) {
        mEtSearch.setCursorVisible(true);
    }

    @OnClick(R.id.search_clear_history)
    public void clearHistory(View v) {
        try {
            dbManager.delete(PowerStation.class);
            mHistorys.clear();
            mHistoryAdapter.clear();
            mHistoryAdapter.refesh(mHistorys);
            mViewClearHistory.setVisibility(View.GONE);
        } catch (DbException e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, if a focused EditText is touched outside its bounds, the keyboard
        // is hidden and the cursor turned off, and then the event is dispatched normally. Other
        // actions skip super and go straight to the window, then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEtSearch.setCursorVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * rectangle. For example, a field at left 40 and top 100, 200 wide and 50 high, spans 40 to
     * 240 and 100 to 150. A touch at (100, 120) returns false and one at (100, 200) returns true.
     * A touch exactly on an edge, such as x = 40, counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteHistory(int position, PowerStation powerStation) {
        try {
            mHistorys.remove(position);
            dbManager.delete(powerStation);
            mHistoryAdapter.refesh(mHistorys);

            if(mHistorys == null || mHistorys.size() == 0)
                mViewClearHistory.setVisibility(View.GONE);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        // Only the hide case is handled; the cursor shows again when the field is tapped, which
        // calls click.
        if(!isShow){
            mEtSearch.setCursorVisible(false);
        }
    }
}
