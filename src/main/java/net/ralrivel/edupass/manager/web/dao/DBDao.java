package net.ralrivel.edupass.manager.web.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.ralrivel.edupass.manager.web.face.UpdateInterface;

/**
 * 类描述: 数据库DAO 操作接口
 */
public interface DBDao<T> {

    /**
     * 存储对象
     *
     * @param entity
     */
    public Object save(T entity) throws Exception;

    /**
     * 更新对象
     *
     * @param entity
     */
    public T update(T entity) throws Exception;

    /**
     * 删除实体
     *
     * @param entity
     */
    public void delete(Object entity) throws Exception;

    /**
     * 按照主键删除对象, 主键的类型Serializable 由Hibernate 来进行转换；
     *
     * @param cls
     * @param id
     */
    public void deleteById(Class cls, Serializable id);

    /**
     * 传入需要返回对象类型，对象的主键ID， 返回该对象
     *
     * @param c
     * @param id
     * @return entity
     */
    public Object findById(Class c, Serializable id);

    /**
     * 传入HQL ,返回若干对象 （查询类）
     *
     * @param hql
     * @return List
     */
    public List findByHql(String hql);

    /**
     * 传入HQL ,返回若干对象,加入分页
     *
     * @param hql
     * @return List
     */
    public List findByHql(String hql, int pageNo, int pageSize);


    /**
     * 传入SQL ,返回若干对象,加入分页
     *
     * @param sql
     * @return List
     */
    public List findBySql(String sql, int pageNo, int pageSize);

    /**
     * 批量存储对象
     *
     * @param list
     */
    public void batchSave(List list) throws Exception;

    /**
     * 通过hql语句进行批处理，注意，执行完后不提交
     *
     * @param list
     */
    public String updateBatch(List<UpdateInterface> list) throws Exception;

    /**
     * 传入带命名参数的HQL及参数值 ,返回若干对象；pageSize 大于0时分页
     *
     * @param hql
     * @param params
     * @return List
     */
    public List findByHql(String hql, Map<String, Object> params, int pageNo, int pageSize);

    /**
     * 带命名参数的 SQL 分页查询，pageNo 从 1 开始。
     */
    public List findBySql(String sql, Map<String, Object> params, int pageNo, int pageSize);
}
