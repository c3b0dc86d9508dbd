// Stand-in of the fusion framework's pay-state listener.
package com.elritra.elritra.sdk.inter;

import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

public interface IPayStateByGone {
    void getPayResultBySuc(ElritraPayParamsBean params);
    void getPayResultByFailed(Object content);
    void getPayResultByErrCatch(Exception e);
}
