/*
 * Declares a public class whose body is empty and adds no members.
 */
package net.ralrivel.edupass.manager.web.serverinterface;

public class JsonUserAction {
	

	

	


}
