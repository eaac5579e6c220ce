<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>后台帐号</title></head>
<body>
<h2>新增后台帐号</h2>
<form action="${ctx}/usersys/save.html" method="post">
	<input type="hidden" name="id" value="${data.id}">
	用户名 <input type="text" name="userName"><br>
	密码 <input type="password" name="password"><br>
	姓名 <input type="text" name="trueName"><br>
	客户 <select name="customer">
		<c:forEach items="${customerMap}" var="m"><option value="<c:out value="${m.key}" />"><c:out value="${m.value}" /></option></c:forEach>
	</select><br>
	角色 <input type="text" name="roleType" value="1"><br>
	状态 <input type="text" name="status" value="1"><br>
	<input type="submit" value="保存">
</form>
</body>
</html>
