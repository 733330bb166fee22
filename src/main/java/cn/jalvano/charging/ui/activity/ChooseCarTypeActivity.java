/*
 * A two-level car picker. The left list shows CarType groups loaded through
 * CarPresenter.getCarType, and the right list shows the CarBean entries of one group. success
 * fills the left list and shows the first group's entries on the right. Tapping a left row
 * switches the right list to that group. Tapping a right row returns that CarBean to the caller
 * under "car" with RESULT_OK and closes the screen.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.ChooseCarTypeLeftAdapter;
import cn.jalvano.charging.adapter.ChooseCarTypeRightAdapter;
import cn.jalvano.charging.base.MBaseActivity;
import cn.jalvano.charging.ui.model.entity.CarType;
import cn.jalvano.charging.ui.presenter.CarPresenter;
import cn.jalvano.charging.ui.view.IChooseCarTypeView;
import cn.jalvano.libs.tools.LogUtil;
import cn.jalvano.libs.tools.SingleToast;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarTypeActivity extends MBaseActivity implements IChooseCarTypeView {


    @Bind(R.id.choose_type_left)
    ListView mLeftView;

    @Bind(R.id.choose_type_right)
    ListView mRightView;


    List<CarType> mLeft = new ArrayList<>();//一级列表
    /**
     * mRight always refers to the initial empty list or to one group's own list, and it is the
     * same list last given to mRightAdapter. The right-side click listener indexes into it.
     */
    List<CarType.CarBean> mRight = new ArrayList<>();//右侧列表,从一级列表拿


    ChooseCarTypeLeftAdapter mLeftAdapter = null;
    ChooseCarTypeRightAdapter mRightAdapter = null;


    CarPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_choose_car_type);
        ButterKnife.bind(this);
        setTitleText(R.string.choose_car_title);
        presenter = new CarPresenter(this);
        presenter.getCarType();
        initList();
    }

    private void initList() {
        mLeftAdapter = new ChooseCarTypeLeftAdapter(this, mLeft);
        mRightAdapter = new ChooseCarTypeRightAdapter(this, mRight);
        mLeftView.setAdapter(mLeftAdapter);
        mRightView.setAdapter(mRightAdapter);

        mLeftView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The right list switches to the tapped group's list; for example, tapping row 2
                // shows mLeft.get(2).list. The position is also passed to the left adapter.
                mRight = mLeft.get(position).list;
                mRightAdapter.refesh(mRight);
                mLeftAdapter.updatePosition(position);
            }
        });
        mRightView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from mRight, so the position matches the row the right adapter is showing.
                CarType.CarBean car = mRight.get(position);
                // The Intent names AddCarActivity, but it is only used as result data for
                // setResult and is never started.
                Intent intent = new Intent(ChooseCarTypeActivity.this, AddCarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("car", car);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The bound fields are set to null before the base class runs its own onDestroy.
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
        return null;
    }

    @Override
    public void showError(String err) {
        toast(err);
    }

    @Override
    public void success(List<CarType> list) {
        // A null or empty result leaves both lists unchanged. Otherwise the left list is replaced.
        if (list != null && list.size() != 0) {
            mLeft = list;
            mLeftAdapter.refesh(mLeft);
            // The right list follows group 0 only when that group has entries; for example, [A
            // with 3 cars, B] shows A's 3 cars. If group 0 is empty, the right side keeps its
            // previous contents.
            if (list.get(0).list != null && list.get(0).list.size() != 0) {
                // Logs the number of groups and the number of entries in group 0.
                LogUtil.info(list.size() + "");
                LogUtil.info(list.get(0).list.size() + "");
                mRight = list.get(0).list;
                mRightAdapter.refesh(mRight);
            }
        }
    }
}
