/*
 * Drives SearchParamsArgumentResolver through a standalone MockMvc setup and inspects the
 * SearchParams the controller received. One handler carries @FrontModelExchange(modelType =
 * Order.class), so search_ values are converted to the matching Order field types. The other
 * handler has no annotation, so its values stay as sent. The tests also cover list fields without
 * a usable element type, a failing conversion, and the ReflectUtils lookups.
 */
package com.galnovex.iuap.mvc.exchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.galnovex.iuap.mvc.annotation.FrontModelExchange;
import com.galnovex.iuap.mvc.type.SearchParams;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.NestedServletException;

public class SearchParamsExchangeTest {

    /**
     * These are private fields with no accessors; only their declared and generic types matter.
     */
    static class Order {
        private Integer amount;
        private Date created;
        private Date updated;
        private Boolean paid;
        private List<Long> itemIds;
        /**
         * Raw and nested lists give no Class element type, so their elements stay strings.
         */
        private List codes;
        private List<List<String>> groups;
    }

    @RestController
    static class OrderController {
        /**
         * Each request writes this field so the test can read what the resolver built.
         */
        Map<String, Object> conditions;

        @RequestMapping("/typed")
        public void typed(@FrontModelExchange(modelType = Order.class) SearchParams params) {
            conditions = params.getSearchMap();
        }

        @RequestMapping("/plain")
        public void plain(SearchParams params) {
            conditions = params.getSearchMap();
        }
    }

    private final OrderController controller = new OrderController();

    private final MockMvc mvc = MockMvcBuilders.standaloneSetup(controller)
            .setCustomArgumentResolvers(new SearchParamsArgumentResolver()).build();

    private static MockHttpServletRequestBuilder search(String path) {
        // page has no search_ prefix, so it must not become a condition.
        return get(path).param("search_amount", "12").param("search_created", "2024-05-01 10:30:00")
                .param("search_updated", "1700000000000").param("search_paid", "Y")
                .param("search_itemIds", "1", "2").param("search_note", "x").param("search_tag", "a", "b")
                .param("page", "1");
    }

    @Test
    public void searchParametersTakeTheModelFieldTypes() throws Exception {
        mvc.perform(search("/typed"));
        Map<String, Object> conditions = controller.conditions;
        // The search_ prefix is stripped and request order is kept; note and tag have no matching
        // Order field.
        assertEquals(Arrays.asList("amount", "created", "updated", "paid", "itemIds", "note", "tag"),
                Arrays.asList(conditions.keySet().toArray()));
        assertEquals(12, conditions.get("amount"));
        // The text is in yyyy-MM-dd HH:mm:ss form, and the expected value is parsed in the JVM's
        // default time zone.
        assertEquals(java.sql.Timestamp.valueOf("2024-05-01 10:30:00").getTime(), ((Date) conditions.get("created")).getTime());
        // A value made only of digits is read as epoch milliseconds.
        assertEquals(new Date(1700000000000L), conditions.get("updated"));
        assertEquals(Boolean.TRUE, conditions.get("paid"));
        assertEquals(Arrays.asList(1L, 2L), conditions.get("itemIds"));
        assertEquals("x", conditions.get("note"));
        // Names that match no field keep their raw values: a single value stays a String, several
        // become a String[].
        assertArrayEquals(new String[]{"a", "b"}, (String[]) conditions.get("tag"));
    }

    @Test
    public void withoutTheAnnotationValuesStayStrings() throws Exception {
        mvc.perform(search("/plain"));
        Map<String, Object> conditions = controller.conditions;
        assertEquals("12", conditions.get("amount"));
        assertEquals("Y", conditions.get("paid"));
        // Without the annotation, even itemIds stays the raw String[].
        assertArrayEquals(new String[]{"1", "2"}, (String[]) conditions.get("itemIds"));
        assertNull(conditions.get("page"));
    }

    @Test
    public void listFieldsWithoutAClassElementTypeKeepStrings() throws Exception {
        mvc.perform(get("/typed").param("search_codes", "a", "b").param("search_groups", "c"));
        assertEquals(Arrays.asList("a", "b"), controller.conditions.get("codes"));
        assertEquals(Arrays.asList("c"), controller.conditions.get("groups"));
    }

    @Test
    public void nonNumericValueForAnIntegerFieldFails() throws Exception {
        try {
            // The handler failure reaches the test wrapped in NestedServletException, and its
            // cause is the IllegalArgumentException from the conversion.
            mvc.perform(get("/typed").param("search_amount", "abc"));
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
            return;
        }
        // This line is reached only when the request did not throw.
        throw new AssertionError("the request was expected to fail");
    }

    @Test
    public void reflectUtilsFindsDeclaredFieldsAndClasses() {
        assertEquals(Integer.class, ReflectUtils.getField(Order.class, "amount").getType());
        // Unknown field and class names give null instead of throwing.
        assertNull(ReflectUtils.getField(Order.class, "missing"));
        assertEquals(Order.class, ReflectUtils.findClassByName(Order.class.getName()));
        assertNull(ReflectUtils.findClassByName("com.galnovex.iuap.NoSuchClass"));
    }
}
