// Stand-in for AppLovin MAX's MaxError: the stand-in only ever reports "no fill".
package com.applovin.mediation;

public class MaxError {
    @Override
    public String toString() { return "MaxError{code=204, message=No Fill}"; }
}
