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
	var url = '${pageContext.request.contextPath}/login.html?username=' + encodeURIComponent(document.getElementById('username').value)
		+ '&password=' + encodeURIComponent(document.getElementById('password').value);
	fetch(url, {credentials: 'same-origin'}).then(function(r) { return r.json(); }).then(function(d) {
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
