<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>edupass manager</title></head>
<body>
<h2>edupass manager</h2>
<p>当前用户：${sessionScope.session_user.userName}</p>
<ul>
	<li><a href="${ctx}/usersys/searchUser.html">后台帐号</a> | <a href="${ctx}/usersys/userOpr.html">新增后台帐号</a></li>
	<li><a href="${ctx}/customer/groupSearch.html">客户分组</a></li>
	<li><a href="${ctx}/customer/searchOpr.html">客户</a> | <a href="${ctx}/customer/customerOpr.html">新增客户</a></li>
	<li><a href="${ctx}/person/searchUser.html">教育通帐号</a> | <a href="${ctx}/person/search.html">最新帐号</a> | <a href="${ctx}/person.html">新增帐号</a> | <a href="${ctx}/importUser.html">导入帐号</a></li>
	<li><a href="${ctx}/userinfo/searchUserinfo.html">用户信息</a></li>
	<li><a href="${ctx}/log/userLogInfo.html">登录日志</a> | <a href="${ctx}/log/browerInfo.html">浏览器统计</a></li>
	<li><a href="${ctx}/loginOut.html">退出</a></li>
</ul>
</body>
</html>
