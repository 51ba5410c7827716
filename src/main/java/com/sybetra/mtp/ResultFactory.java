/*
 * Wraps an exception, mapped by toMeaError, as a failed OperationResult.
 */
package com.sybetra.mtp;

class ResultFactory<R> extends ErrorMapper {

    public ResultFactory() {}

    public OperationResult<R> failure(Exception e) {
        return new OperationResult<R>().setError(toMeaError(e));
    }
}
