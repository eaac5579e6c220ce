/*
 * Web Flow handler that sends both a finished flow and a request for an expired or unknown flow
 * execution to the user search view; any other flow error is rethrown for the framework to handle.
 */
package net.ralrivel.edupass.manager.web.flow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.webflow.core.FlowException;
import org.springframework.webflow.execution.FlowExecutionOutcome;
import org.springframework.webflow.execution.repository.NoSuchFlowExecutionException;
import org.springframework.webflow.mvc.servlet.AbstractFlowHandler;

public class AddingFlowHandler extends AbstractFlowHandler {
	/**
	 * Returned as is, with no "contextRelative:" prefix, unlike the other handlers.
	 */
	private static final String DEFAULT_URL = "/view/jsp/users/search";
    public String handleExecutionOutcome(FlowExecutionOutcome outcome, HttpServletRequest request, HttpServletResponse response) {
        return DEFAULT_URL;
    }
    
    /**
     * Only a missing flow execution, such as a stale flow key, is turned into a redirect.
     */
    public String handleException(FlowException e, HttpServletRequest request, HttpServletResponse response) {
        if (e instanceof NoSuchFlowExecutionException) {
            return DEFAULT_URL;
        } else {
            throw e;
        }
    } 

}
