<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户信息</title></head>
<body>
<h2>用户信息</h2>
<form action="${flowExecutionUrl}" method="post">
	客户 <c:out value="${info.customer}" /><br>
	用户名 <c:out value="${info.userName}" /><br>
	姓名 <input type="text" name="trueName" value="<c:out value="${info.trueName}" />"><br>
	性别 <input type="text" name="sex" value="<c:out value="${info.sex}" />"><br>
	邮箱 <input type="text" name="email" value="<c:out value="${info.email}" />"><br>
	手机 <input type="text" name="mobile" value="<c:out value="${info.mobile}" />"><br>
	QQ <input type="text" name="qq" value="<c:out value="${info.qq}" />"><br>
	学校 <input type="text" name="school" value="<c:out value="${info.school}" />"><br>
	单位 <input type="text" name="unit" value="<c:out value="${info.unit}" />"><br>
	状态 <input type="text" name="status" value="<c:out value="${info.status}" />"><br>
	<input type="submit" name="_eventId_save" value="保存">
</form>
</body>
</html>
