/*
 * Shows the logged-in user's cars in a swipe list, where a right-side menu button deletes an
 * entry. onCreate binds the list, creates the presenter and the title-bar "add" button, then
 * initDatas wires the delete menu, adapter and empty view. onResume asks the presenter for the
 * cars every time the screen comes back, so the list is refetched after returning from
 * AddCarActivity. The presenter answers through the IMyCarView callbacks: success swaps in a new
 * list, removeSuccess drops one row, and showError shows the reload button. mDadas is the one list
 * that the adapter and the menu handler both index by position.
 */
package cn.jalvano.charging.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.Car;
import cn.jalvano.charging.ui.presenter.MyCarPresenter;
import cn.jalvano.charging.ui.view.IMyCarView;
import cn.jalvano.charging.util.FixerValue;
import cn.jalvano.libs.tools.ScreenUtil;
import cn.jalvano.libs.tools.SingleToast;

import com.squareup.picasso.Picasso;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的爱车
 */
public class MyCarActivity extends MBaseActivity implements IMyCarView {

    @Bind(R.id.my_car_list)
    SlideAndDragListView mListView;
    /**
     * Backing list for mAdapter. success replaces the reference, and the adapter reads this field
     * on every call, so it always draws the current list.
     */
    List<Car> mDadas = new ArrayList<>();
    MyCarPresenter presenter;
    private Menu mMenu = null;
    View mEmpty = null;
    View reLoad = null;
    TextView mTips = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_my_car);
        ButterKnife.bind(this);
        setTitleText(R.string.my_car_title);
        presenter = new MyCarPresenter(this);
        initRightView();
        initDatas();
    }

    private void initDatas() {
        mMenu = new Menu(new ColorDrawable(Color.WHITE), true, 0);
        // A single red delete button, 80 dp wide, placed on the right side of each row's slide
        // menu.
        mMenu.addItem(new MenuItem.Builder().setWidth(ScreenUtil.dip2px(this, 80))
                .setBackground(new ColorDrawable(Color.RED))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setIcon(getResources().getDrawable(R.mipmap.delete_img))
                .build());
        mListView.setMenu(mMenu);
        mListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                switch (direction) {
                    case MenuItem.DIRECTION_RIGHT:
                        // itemPosition indexes mDadas directly, the same list the adapter draws
                        // from. The row is only removed later, when removeSuccess comes back with
                        // this same position.
                        Car car = mDadas.get(itemPosition);
                        presenter.removeMyCar(String.valueOf(car.uctId), itemPosition);
                        break;
                }
                // Returning ITEM_SCROLL_BACK slides the row's menu closed after the click.
                return Menu.ITEM_SCROLL_BACK;
            }
        });
        mListView.setAdapter(mAdapter);
        mEmpty = findViewById(R.id.empty_view);
        reLoad = findViewById(R.id.empty_reload);
        mTips = (TextView) findViewById(R.id.empty_tips);
        // Reload simply repeats the fetch, and the result arrives again through success or
        // showError.
        reLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getMyCars();
            }
        });
        // The empty view replaces the list while the adapter count is 0, and its tips text and
        // reload button are switched by success, showError and removeSuccess.
        mListView.setEmptyView(mEmpty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first start right after onCreate, and again on every return to the screen.
        presenter.getMyCars();
    }

    Button mAddCar;

    /**
     * Replaces the title bar's right area with a text-only button: background resource 0 removes
     * the default button background. The button opens AddCarActivity.
     */
    private void initRightView() {
        clearRightView();
        mAddCar = new Button(this);
        mAddCar.setSingleLine();
        mAddCar.setBackgroundResource(0);
        mAddCar.setPadding(ScreenUtil.dip2px(this, 15), 0, ScreenUtil.dip2px(this, 15), 0);
        mAddCar.setTextColor(getResources().getColor(R.color.main_text_color));
        mAddCar.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        mAddCar.setText(getResources().getString(R.string.my_car_right));
        addRightView(mAddCar);
        mAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityWithNoData(MyCarActivity.this, AddCarActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showProressviewBar();
    }

    @Override
    public void hideLoading() {
        removeProressviewBar();
    }

    @Override
    public void toast(String msg) {
        new SingleToast(this).showButtomToast(msg);
    }

    @Override
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        // Yields the user's cuId only when logged in with a non-null user; otherwise it yields an
        // empty string.
        return MApplication.islogin && MApplication.user != null ? MApplication.user.cuId : "";
    }

    /**
     * On failure the empty view offers reload and says the network request failed.
     */
    @Override
    public void showError(String err) {
        toast(err);
        reLoad.setVisibility(View.VISIBLE);
        mTips.setText("网络请求错误");
    }

    @Override
    public void success(List<Car> cars) {
        // An empty or null result hides reload and shows "no data", but leaves mDadas as it was.
        if (cars == null || cars.size() == 0) {
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
        } else {
            // The presenter's list object itself becomes the backing list, so later removals
            // change that same object.
            mDadas = cars;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeSuccess(int position) {
        // Removes the row before notifying, so getCount and getView see the shorter list.
        mDadas.remove(position);
        mAdapter.notifyDataSetChanged();
        toast("已经删除您添加的爱车");
        // Once the last car is deleted, the empty view appears with "no data" and no reload
        // button.
        if (mDadas == null || mDadas.size() == 0) {
            reLoad.setVisibility(View.GONE);
            mTips.setText("没有数据");
        }
    }

    /**
     * ListView 的 adapter
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mDadas.size();
        }

        @Override
        public Object getItem(int i) {
            return mDadas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return mDadas.get(i).hashCode();
        }

        // Recycles row views: a new row is inflated once and its child views are cached in a
        // ViewHolder tag, which reused rows read back.
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_my_car, null);
                holder.mTitle = (TextView) view.findViewById(R.id.item_my_car_name);
                holder.mBrand = (TextView) view.findViewById(R.id.item_my_car_brand);
                holder.img = (ImageView) view.findViewById(R.id.item_my_car_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Car car = mDadas.get(i);
            // The title joins FixerValue.fixCarName(ctBrands) with ctVersion, the second line
            // shows num, and Picasso falls back to default_square when the image fails to load.
            holder.mTitle.setText(FixerValue.fixCarName(car.ctBrands) + car.ctVersion);
            holder.mBrand.setText(car.num);
            Picasso.with(MyCarActivity.this).load(car.imgUrl).error(R.mipmap.default_square).into(holder.img);
            return view;
        }

        class ViewHolder {
            TextView mTitle, mBrand;
            ImageView img;
        }
    };
}
