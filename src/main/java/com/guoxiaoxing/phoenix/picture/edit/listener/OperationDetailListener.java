package com.guoxiaoxing.phoenix.picture.edit.listener;

import kotlin.Metadata;

import com.guoxiaoxing.phoenix.picker.model.FuncDetailsMarker;

/**
 * Receives an operation together with its detail marker.
 */
@Metadata(
        d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b"},
        d2 = {"Lcom/guoxiaoxing/phoenix/picture/edit/operation/OperationDetailListener;", "", "onReceiveDetails", "", "operation", "Lcom/guoxiaoxing/phoenix/picture/edit/operation/Operation;", "funcDetailsMarker", "Lcom/guoxiaoxing/phoenix/picker/model/FuncDetailsMarker;", "phoenix-ui_release"}
)
public interface OperationDetailListener {
    void onReceiveDetails(Operation operation, FuncDetailsMarker funcDetailsMarker);
}
