/*
 * Stand-in for the Baidu map SDK's SearchResult, which no registry serves: the base of every
 * search answer. The map service can't be reached here, so every answer is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;

    public SearchResult() {
        this(ERRORNO.RESULT_NOT_FOUND);
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
