/*
 * Every operation goes through sessionFactory.getCurrentSession(), so calls in one context share a
 * session and any transaction open on it. Reads come in two styles. The findByHql variants without
 * named parameters, and findById, catch errors and return null. The SQL queries and the
 * named-parameter HQL query let exceptions reach the caller. Paged queries map a 1-based page
 * number to a row offset, and the HQL finders without parameters report runs slower than two
 * minutes through traceOvertime.
 */
package net.ralrivel.edupass.manager.web.dao.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.util.Constants;
import net.ralrivel.edupass.manager.web.dao.DBDao;
import net.ralrivel.edupass.manager.web.face.UpdateInterface;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hibernate DAO over the current session of the injected factory, which must be set before any
 * call. save, update and batchSave join or begin a transaction and flush, but never commit. delete
 * commits its own. Errors are rolled back and rethrown.
 */
public class DBDaoImpl<T> implements DBDao<T> {

    /**
     * 日志对象
     */
    private Logger log = LoggerFactory.getLogger(DBDaoImpl.class);

    /**
     * sessionFactory对象
     */
    private SessionFactory sessionFactory;

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    @Override
    public void delete(Object obj) throws Exception {
        Session session = sessionFactory.getCurrentSession();
        // beginTransaction starts a unit that is committed here. Errors are rolled back,
        // printed and rethrown.
        Transaction tx = session.beginTransaction();
        try {
            session.delete(obj);
            tx.commit();
        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.save() error ++++++\n");
            tx.rollback();
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public void deleteById(Class cls, Serializable id) {
        try {
            // get yields null when no row matches. Whatever delete then throws, including after
            // its own rollback, is printed and swallowed here, so callers of deleteById see no
            // exception from a failed delete.
            delete(sessionFactory.getCurrentSession().get(cls, id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressWarnings("rawtypes")
    @Override
    public List findByHql(String hql) {
        long startTime = System.currentTimeMillis(); // 获取开始时间　
        List list = new ArrayList();
        Session session = sessionFactory.getCurrentSession();
        // 获取事务    
        Transaction tx = session.getTransaction();
        // 是否有事务在活动
        if (!tx.isActive()) {
            // A transaction begun here is left open, because this method neither commits nor rolls
            // it back. Later save, update or batchSave calls on the same session join it.
            tx.begin();
        }

        try {
            Query query = session.createQuery(hql);
            list = query.list();
        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.findByHql() error ++++++\n");
            e.printStackTrace();
            // A failed query yields null rather than an empty list, so callers must check for
            // null; traceOvertime is skipped on this path.
            return null;
        }
        traceOvertime(startTime, hql);
        return list;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List findByHql(String hql, int pageNo, int pageSize) {
        long startTime = System.currentTimeMillis(); // 获取开始时间　
        List list = new ArrayList();
        try {
            // Unlike the single-argument variant, no transaction is begun here; the query runs in
            // whatever state the current session is in.
            Query query = sessionFactory.getCurrentSession().createQuery(hql);
            // pageNo counts from 1: pageNo 3 with pageSize 10 gives offset (3-1)*10 = 20 and
            // returns rows 21 to 30.
            query.setFirstResult((pageNo - 1) * pageSize);//当前页的起始记录
            query.setMaxResults(pageSize);
            list = query.list();
        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.findByHql() error ++++++\n");
            e.printStackTrace();
            return null;
        }
        traceOvertime(startTime, hql);
        return list;

    }

    @Override
    public List findBySql(String sql, int pageNo, int pageSize) {

        //创建SQL查询
        SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
        // Same 1-based offset as the HQL pager. Any exception from the native query propagates,
        // and no timing is traced.
        query.setFirstResult((pageNo - 1) * pageSize);//当前页的起始记录
        query.setMaxResults(pageSize);
        //执行SQL
        return query.list();

    }

    @Override
    public List findBySql(String sql, Map<String, Object> params, int pageNo, int pageSize) {
        SQLQuery query = sessionFactory.getCurrentSession().createSQLQuery(sql);
        // Each map entry binds the named parameter with the same key, so :id takes the value
        // stored under "id".
        query.setProperties(params);
        // Unlike the named-parameter HQL finder, paging is applied here whatever pageSize is.
        query.setFirstResult((pageNo - 1) * pageSize);
        query.setMaxResults(pageSize);
        return query.list();
    }

    @Override
    public Object findById(Class c, Serializable id) {
        try {
            // load may hand back an uninitialised proxy without querying, so a missing row tends
            // to fail later, when the proxy is first used, not inside this catch.
            return sessionFactory.getCurrentSession().load(c, id);
        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.findByHql() error ++++++\n");
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public Object save(T entity) throws Exception {

        Session session = sessionFactory.getCurrentSession();
        // 获取事务    
        Transaction tx = session.getTransaction();
        // 是否有事务在活动
        if (!tx.isActive()) {
            // Joins an outer transaction if one is active. Otherwise it starts one that stays open
            // after return, since nothing here commits.
            tx.begin();
        }
        Serializable id = null;
        try {

            // The generated id is passed back.
            id = session.save(entity);

        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.save() error ++++++\n");
            e.printStackTrace();
            tx.rollback();
            throw e;
        } finally {
            // The flush also runs after a rollback. If it throws, its exception replaces the one
            // being rethrown from the catch.
            session.flush();
        }
        return id;
    }

    @Override
    public T update(T entity) throws Exception {
        Session session = sessionFactory.getCurrentSession();
        Transaction tx = session.getTransaction();
        if (!tx.isActive()) {
            tx.begin();
        }
        try {
            session.update(entity);
        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.update() error ++++++\n");
            e.printStackTrace();
            tx.rollback();
            throw e;
        } finally {
            session.flush();
        }
        // Returns the same instance that was passed in, now attached to the session.
        return entity;
    }

    @Override
    public void batchSave(List list) throws Exception {
        Session session = sessionFactory.getCurrentSession();
        Transaction tx = session.getTransaction();
        if (!tx.isActive()) {
            tx.begin();
        }
        try {
            // An empty list saves nothing, though the flush in finally still runs.
            Iterator it = list.iterator();

            while (it.hasNext()) {
                // All entities go through one session with one flush at the end. A failure
                // part-way rolls back the whole transaction and is rethrown.
                session.save(it.next());
            }

        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.save() error ++++++\n");
            e.printStackTrace();
            tx.rollback();
            throw e;
        } finally {
            session.flush();
        }

    }

    @Override
    public String updateBatch(List<UpdateInterface> list) {
        Session session = sessionFactory.getCurrentSession();
        // No transaction is checked or begun, and an exception from executeUpdate propagates
        // unchanged; only flush failures are turned into a returned message.
        for (int i = 0; i < list.size(); i++) {
            System.out.println("++++++++++++++++++++++++\t" + i);
            UpdateInterface entity = list.get(i);
            Query query = session.createQuery(entity.toUpdateHql());
            // Each bulk HQL statement executes against the database immediately, independent of
            // the periodic flushes below.
            query.executeUpdate();
            // Flushes after indexes 20, 40, 60 and so on, that is after the 21st, 41st and 61st
            // statements; index 0 is excluded by the first test.
            if (i != 0 && i % 20 == 0) {
                try {
                    session.flush();
                } catch (Exception e) {
                    // Statements already executed are not undone here; the caller receives the
                    // exception message in place of the success constant.
                    return e.getMessage();
                }
            }
        }
        session.flush();
        // Reached only when every statement ran and every flush succeeded.
        return Constants.UPDATE_OK;
    }

    @Override
    public List findByHql(String hql, Map<String, Object> params, int pageNo, int pageSize) {
        Query query = sessionFactory.getCurrentSession().createQuery(hql);
        query.setProperties(params);
        // With pageSize 0 or less every matching row is returned and pageNo is ignored; otherwise
        // the offset is (pageNo-1)*pageSize.
        if (pageSize > 0) {
            query.setFirstResult((pageNo - 1) * pageSize);
            query.setMaxResults(pageSize);
        }
        return query.list();
    }

    /**
     * 方法描述：将dml中的语句flush到数据库中
     *
     * @throws Exception
     */
    private void dbflush() throws Exception {
        System.out.println();
        try {
            sessionFactory.getCurrentSession().flush();
            sessionFactory.getCurrentSession().close();
        } catch (Exception e) {
            log.error("\n+++++ DBDaoImpl.dbflush() error ++++++\n");
            e.printStackTrace();
            throw new Exception(Constants.ERROR);
        }
    }

    private void traceOvertime(long startTime, String sqlstr) {
        //统计时间
        long endTime = System.currentTimeMillis();
        // 2 * 60 * 1000 = 120000 ms. A query taking exactly two minutes is not reported, only one
        // taking longer.
        if (endTime - startTime > 2 * 60 * 1000) {
            System.out.println("======================================================OvertimeSQL:  " + sqlstr);
            log.warn("======================================================OvertimeSQL:  " + sqlstr);
        }
    }
}
