/*
 * Web Flow handler for the user-import flow that logs the query string and context path and then
 * sends the browser to the person search page, whether the flow ended normally or its execution no
 * longer exists. Other flow exceptions are rethrown.
 */
package net.ralrivel.edupass.manager.web.flow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.webflow.core.FlowException;
import org.springframework.webflow.execution.FlowExecutionOutcome;
import org.springframework.webflow.execution.repository.NoSuchFlowExecutionException;
import org.springframework.webflow.mvc.servlet.AbstractFlowHandler;

@Component
public class ImportUserFlowHandler extends AbstractFlowHandler {
    /**
     * The outcome itself is ignored; every ending leads to the same page.
     */
    public String handleExecutionOutcome(FlowExecutionOutcome outcome, HttpServletRequest request, HttpServletResponse response) {
		String queryStr = request.getQueryString();
		String pathStr = request.getContextPath();
		System.out.println(queryStr);
		System.out.println(pathStr);
		return getContextRelativeUrl("/person/search");
    }
    
    /**
     * A missing flow execution gets the same redirect as a normal ending; any other FlowException
     * propagates.
     */
    public String handleException(FlowException e, HttpServletRequest request, HttpServletResponse response) {
        if (e instanceof NoSuchFlowExecutionException) {
    		String queryStr = request.getQueryString();
    		String pathStr = request.getContextPath();
    		System.out.println(queryStr);
    		System.out.println(pathStr);
    		return getContextRelativeUrl("/person/search");
        } else {
            throw e;
        }
    } 
    /**
     * Builds the redirect target, for example "/person/search" becomes
     * "contextRelative:/person/search.html".
     */
    private String getContextRelativeUrl(String view) {
        return "contextRelative:"+view+".html";
    }
}
