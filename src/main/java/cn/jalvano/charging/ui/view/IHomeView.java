package cn.jalvano.charging.ui.view;

import cn.jalvano.charging.ui.IBaseView;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.model.entity.User;

import java.util.List;

/**
 * Home screen; stations arrive with isChange (CHENGED or NOCHENGED), user data separately.
 */
public interface IHomeView extends IBaseView {
    void loadStations(List<PowerStation> stations, int isChange);
    void loadUserData(User user);
}
