// Stand-in for Phoenix (com.github.guoxiaoxing:phoenix:1.0.15): marks the details an editor operation hands
// to OperationDetailListener.
package com.guoxiaoxing.phoenix.picker.model;

public interface FuncDetailsMarker {
}
