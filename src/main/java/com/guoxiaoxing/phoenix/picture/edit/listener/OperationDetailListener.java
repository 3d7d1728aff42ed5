package com.guoxiaoxing.phoenix.picture.edit.listener;

import com.guoxiaoxing.phoenix.picker.model.FuncDetailsMarker;

/**
 * Receives an operation together with its detail marker.
 */
public interface OperationDetailListener {
    void onReceiveDetails(Operation operation, FuncDetailsMarker funcDetailsMarker);
}
