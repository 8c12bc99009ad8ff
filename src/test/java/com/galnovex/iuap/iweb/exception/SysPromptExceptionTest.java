/*
 * Checks that SysPromptException carries the message, cause, module, error code, version and
 * arguments that a prompt needs.
 */
package com.galnovex.iuap.iweb.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galnovex.iuap.mvc.constants.PromptConstants;

import org.junit.Test;

public class SysPromptExceptionTest {

    @Test
    public void carriesWhatThePromptNeeds() {
        IllegalStateException cause = new IllegalStateException("disk full");
        try {
            // The constructor order is: message, cause, module, error code, version, format
            // arguments.
            throw new SysPromptException("save failed", cause, "order", "E0042", "1.0", new Object[]{"A-1"});
        } catch (RuntimeException e) {
            // The exception is caught as a RuntimeException, which shows the exception is
            // unchecked.
            SysPromptException prompt = (SysPromptException) e;
            assertEquals("save failed", prompt.getMessage());
            assertSame(cause, prompt.getCause());
            assertEquals("order/E0042/1.0", prompt.getMoudle() + "/" + prompt.getErrorCode() + "/" + prompt.getVersion());
            assertArrayEquals(new Object[]{"A-1"}, prompt.getArgs());
        }
        // Also pins the key name that PromptConstants.ERROR_CODE holds.
        assertEquals("errorCode", PromptConstants.ERROR_CODE);
    }
}
