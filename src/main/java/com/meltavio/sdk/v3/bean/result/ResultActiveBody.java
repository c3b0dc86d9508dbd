package com.meltavio.sdk.v3.bean.result;

/**
 * Gson bean for the api/active response; no field is read.
 */
public class ResultActiveBody {
}
