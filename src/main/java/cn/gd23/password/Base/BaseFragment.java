package cn.gd23.password.Base;

import androidx.fragment.app.Fragment;

/**
 * Fragment base that only adds a protected S2S bidding token for subclasses.
 */
public class BaseFragment extends Fragment {
    //S2S竞价token
    protected String mS2sBiddingToken;
}
