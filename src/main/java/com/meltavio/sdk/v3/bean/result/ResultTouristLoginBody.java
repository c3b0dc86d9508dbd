package com.meltavio.sdk.v3.bean.result;

/**
 * Gson bean for the api/v2/touristLogin response; no field is read.
 */
public class ResultTouristLoginBody {
}
