/*
 * Runs ContextFilter with a recording chain to see which caller values InvocationInfoProxy holds
 * during the request, and checks that they are cleared afterwards. The cases are cookies, an
 * Authority header, and a chain that fails before or after the response is committed.
 */
package com.galnovex.iuap.context.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.galnovex.iuap.context.InvocationInfoProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ContextFilterTest {
	private final List<String> seen = new ArrayList<>();
	/**
	 * Records sysid, tenantid, userid, locale and the dept parameter, in that order, while the
	 * filter's values are still set.
	 */
	private final FilterChain recorder = (request, response) -> seen.addAll(Arrays.asList(
			InvocationInfoProxy.getSysid(), InvocationInfoProxy.getTenantid(), InvocationInfoProxy.getUserid(),
			InvocationInfoProxy.getLocale(), InvocationInfoProxy.getParameter("dept")));

	@Test
	public void cookiesAreReadableInsideTheChainAndClearedAfterwards() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// userid comes from u_usercode and locale from u_locale, so the plain locale cookie
		// (fr_FR) is ignored; dept lands as a free parameter.
		request.setCookies(new Cookie("u_sysid", "erp"), new Cookie("tenantid", "t1"), new Cookie("u_usercode", "alice"),
				new Cookie("u_locale", "en_US"), new Cookie("dept", "sales"), new Cookie("locale", "fr_FR"));
		new ContextFilter().doFilter(request, new MockHttpServletResponse(), recorder);
		assertEquals(Arrays.asList("erp", "t1", "alice", "en_US", "sales"), seen);
		// This runs on the same thread as the chain, so null here shows the filter reset the
		// context after the chain returned.
		assertNull(InvocationInfoProxy.getSysid());
		assertNull(InvocationInfoProxy.getParameter("dept"));
	}

	@Test
	public void authorityHeaderReplacesCookies() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("u_sysid", "erp"), new Cookie("dept", "sales"));
		// Each entry is split at its first '=', so tenantid keeps dA== whole. u_locale has no '='
		// and yields null, and the trailing empty entry causes no error.
		request.addHeader("Authority", "u_sysid=crm; tenantid=dA==; u_locale; ");
		new ContextFilter().doFilter(request, new MockHttpServletResponse(), recorder);
		// When the header is present the cookies are not read: sysid is crm, not erp, and dept is
		// null.
		assertEquals(Arrays.asList("crm", "dA==", null, null, null), seen);
	}

	@Test
	public void downstreamFailureAnswers500KeepsTheCauseAndClears() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setCookies(new Cookie("u_sysid", "erp"));
		ServletException failure = new ServletException("boom");
		MockHttpServletResponse response = new MockHttpServletResponse();
		try {
			new ContextFilter().doFilter(request, response, (req, res) -> {
				throw failure;
			});
			fail("a RuntimeException was expected");
		} catch (RuntimeException expected) {
			assertSame(failure, expected.getCause());
			// The filter wraps the failure, answers 500 with the message as the body, and still
			// resets the context.
			assertEquals(500, response.getStatus());
			assertEquals("get InvocationInfo error:boom", response.getContentAsString());
			assertNull(InvocationInfoProxy.getSysid());
		}
		MockHttpServletResponse committed = new MockHttpServletResponse();
		try {
			new ContextFilter().doFilter(request, committed, (req, res) -> {
				res.getWriter().write("partial");
				res.flushBuffer();
				throw failure;
			});
			fail("a RuntimeException was expected");
		} catch (RuntimeException expected) {
			// Once the chain has flushed output, the filter leaves the status and body exactly as
			// the chain wrote them.
			assertEquals(200, committed.getStatus());
			assertEquals("partial", committed.getContentAsString());
		}
	}
}
