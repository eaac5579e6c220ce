/*
 * Web Flow handler that prints several request headers to standard output and then sends the
 * browser to the person search page. Both methods return the same context-relative redirect.
 * handleException prints the headers before it checks the exception type, so they are printed even
 * when the exception is rethrown. The redirect target is built by a private helper that adds the
 * "contextRelative:" prefix and the ".html" suffix.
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
public class PersonFlowHandler extends AbstractFlowHandler {
    /**
     * The flow outcome is not read; every normal ending goes to the search page.
     */
    public String handleExecutionOutcome(FlowExecutionOutcome outcome, HttpServletRequest request, HttpServletResponse response) {
        // This prints the Enumeration object itself, not the header names it holds.
        System.out.println(request.getHeaderNames());
        // getHeader returns null for a header the client did not send, so null is printed.
        System.out.println("Accept: "+request.getHeader("Accept"));
        System.out.println("Host: "+request.getHeader("Host"));
        System.out.println("Referer : "+ request.getHeader("Referer")); 
        System.out.println("Accept-Language : "+ request.getHeader("Accept-Language")); 
        System.out.println("Accept-Encoding : "+  request.getHeader("Accept-Encoding")); 
        System.out.println("User-Agent : "+ request.getHeader("User-Agent")); 
        System.out.println("Connection : "+ request.getHeader("Connection")); 
        return getContextRelativeUrl("/person/search");
    }
    
    public String handleException(FlowException e, HttpServletRequest request, HttpServletResponse response) {
        System.out.println(request.getHeaderNames());
        System.out.println("Accept: "+request.getHeader("Accept"));
        System.out.println("Host: "+request.getHeader("Host"));
        System.out.println("Referer : "+ request.getHeader("Referer")); 
        System.out.println("Accept-Language : "+ request.getHeader("Accept-Language")); 
        System.out.println("Accept-Encoding : "+  request.getHeader("Accept-Encoding")); 
        System.out.println("User-Agent : "+ request.getHeader("User-Agent")); 
        System.out.println("Connection : "+ request.getHeader("Connection")); 
        // Only a missing flow execution is turned into a redirect; any other FlowException is
        // rethrown after the headers were logged.
        if (e instanceof NoSuchFlowExecutionException) {
            return getContextRelativeUrl("/person/search");
        } else {
            throw e;
        }
    } 
    
    /**
     * For example "/person/search" yields "contextRelative:/person/search.html".
     */
    private String getContextRelativeUrl(String view) {
        return "contextRelative:"+view+".html";
    }
}
