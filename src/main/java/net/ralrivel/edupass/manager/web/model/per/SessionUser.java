/*
 * Subclasses TbEUserSystem without adding any fields or methods.
 */
package net.ralrivel.edupass.manager.web.model.per;

import net.ralrivel.edupass.manager.web.model.entity.TbEUserSystem;

public class SessionUser extends TbEUserSystem {
	
}
