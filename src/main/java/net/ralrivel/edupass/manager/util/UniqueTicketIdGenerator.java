package net.ralrivel.edupass.manager.util;

/**
 * Interface for classes that generate unique ticket IDs for authentication tickets.
 */
public interface UniqueTicketIdGenerator {

    /**
     * Operation that produces a new, unique ticket id given a prefix. 
     */
    String getNewTicketId(String prefix);    
}
