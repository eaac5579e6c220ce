<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>edupass manager 登录</title></head>
<body>
<h2>edupass manager</h2>
<form id="loginForm">
	用户名 <input type="text" name="username" id="username"><br>
	密码 <input type="password" name="password" id="password"><br>
	<input type="submit" value="登录">
</form>
<p id="msg"></p>
<script>
document.getElementById('loginForm').onsubmit = function() {
	fetch('${pageContext.request.contextPath}/login.html', {method: 'POST', credentials: 'same-origin',
		body: new URLSearchParams(new FormData(this))}).then(function(r) { return r.json(); }).then(function(d) {
		if (d.returnMsg == 4) {
			location.href = '${pageContext.request.contextPath}/loginOk.html';
		} else {
			document.getElementById('msg').innerHTML = '用户名或密码错误';
		}
	});
	return false;
};
</script>
</body>
</html>
