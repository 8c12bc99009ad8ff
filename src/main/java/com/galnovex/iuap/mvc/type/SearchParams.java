/*
 * Ordered map from search condition names to their values, handed to controllers.
 */
package com.galnovex.iuap.mvc.type;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 查询条件,由请求中search_开头的参数构造,按加入顺序保存
 */
public class SearchParams {

    private Map<String, Object> searchMap = new LinkedHashMap<String, Object>();

    /**
     * A repeated name replaces its value but keeps its first position.
     */
    public void addCondition(String name, Object value) {
        searchMap.put(name, value);
    }

    public Map<String, Object> getSearchMap() {
        return searchMap;
    }
}
