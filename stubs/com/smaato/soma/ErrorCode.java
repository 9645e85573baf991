// Stand-in for the Smaato SOMA SDK: com.smaato.soma.ErrorCode.
package com.smaato.soma;

public enum ErrorCode {
    NO_ERROR, NO_AD_AVAILABLE, NO_CONNECTION_ERROR, UNKNOWN_ERROR
}
