/*
 * Lets the user choose charging-station filters with six toggles and returns them as a result to
 * the screen that started it. Each tap flips one toggle; reset unchecks all six, and confirm
 * encodes the checked state into three strings placed in a result Intent with RESULT_OK before the
 * activity finishes.
 */
package cn.jalvano.charging.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.base.MBaseActivity;

/**
 * 筛选Activity
 */
public class ScreeningActivity extends MBaseActivity {

    /**
     * 快充
     */
    @Bind(R.id.screen_charge_type_quick)
    CheckedTextView mCtvTypeQuick;

    /**
     * 慢充
     */
    @Bind(R.id.screen_charge_type_slow)
    CheckedTextView mCtvTypeSlow;

    /**
     * 自营站
     */
    @Bind(R.id.screen_operator_self)
    CheckedTextView mCtvOperatorSelf;

    /**
     * 免费充电
     */
    @Bind(R.id.screen_other_1)
    CheckedTextView mCtvOther1;

    /**
     * 停车便宜
     */
    @Bind(R.id.screen_other_2)
    CheckedTextView mCtvOther2;

    /**
     * 车位充电
     */
    @Bind(R.id.screen_other_3)
    CheckedTextView mCtvOther3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_screening);
        ButterKnife.bind(this);
        setTitleText(R.string.screen_title);
    }

    /**
     * Each toggle flips on its own, so both charge types can be checked at the same time.
     */
    @OnClick({R.id.screen_charge_type_slow, R.id.screen_charge_type_quick,
            R.id.screen_operator_self, R.id.screen_other_1, R.id.screen_other_2, R.id.screen_other_3})
    public void click(View v) {
        ((CheckedTextView)v).toggle();
    }

    @OnClick({R.id.screen_reset, R.id.screen_confirm})
    public void clickBottom(View v) {
        switch (v.getId()) {
            case R.id.screen_reset:
                reset(mCtvTypeSlow);
                reset(mCtvTypeQuick);
                reset(mCtvOperatorSelf);
                reset(mCtvOther1);
                reset(mCtvOther2);
                reset(mCtvOther3);
                break;
            case R.id.screen_confirm:
                // If both types are checked, quick wins because its check runs last and overwrites
                // "2" with "1"; if neither is checked, the value stays "".
                String rechargeType = "";
                if (mCtvTypeSlow.isChecked()) {
                    rechargeType = "2";
                }
                if (mCtvTypeQuick.isChecked()) {
                    rechargeType = "1";
                }

                // The operator value is always "1" or "0", never empty.
                String operator = mCtvOperatorSelf.isChecked() ? "1" : "0";

                // Checked extras are joined in the fixed order 1, 2, 3. With the first and third
                // checked, the string grows "1," then "1,3," and the trailing comma is cut to give
                // "1,3"; with none checked it stays "".
                String others = "";
                if (mCtvOther1.isChecked()) {
                    others += "1,";
                }
                if (mCtvOther2.isChecked()) {
                    others += "2,";
                }
                if (mCtvOther3.isChecked()) {
                    others += "3,";
                }

                if (others.endsWith(",")) {
                    others = others.substring(0, others.length() - 1);
                }

                // 带着筛选条件回到主界面
                Intent intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                // The caller must read these back with the same keys, "rechargeType", "operator"
                // and "others", all of them strings.
                bundle.putSerializable("rechargeType", rechargeType);
                bundle.putSerializable("operator", operator);
                bundle.putSerializable("others", others);
                intent.putExtras(bundle);
                // The result reaches whichever activity started this one for a result, whatever
                // component the Intent names.
                setResult(RESULT_OK, intent);
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Only unchecks the toggle, so a reset is not returned to the caller until confirm is pressed.
     */
    public void reset( CheckedTextView v) {
        v.setChecked(false);
    }


    @Override
    protected void onDestroy() {
        // Fields are unbound before super.onDestroy.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
