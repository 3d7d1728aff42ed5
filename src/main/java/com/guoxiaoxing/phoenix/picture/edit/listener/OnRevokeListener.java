package com.guoxiaoxing.phoenix.picture.edit.listener;

/**
 * Receives an operation that has been revoked.
 */
public interface OnRevokeListener {
    void revoke(Operation operation);
}
