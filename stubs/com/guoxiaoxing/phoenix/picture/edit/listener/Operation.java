// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): the picture editor's operations, named by
// OnRevokeListener and OperationDetailListener in this package.
package com.guoxiaoxing.phoenix.picture.edit.listener;

public enum Operation {
    PaintOperation, StickOperation, TextOperation, BlurOperation, CropOperation
}
