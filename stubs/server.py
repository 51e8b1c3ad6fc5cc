"""Stand-in for the app's backend on 127.0.0.1:8000: saved cards and wallet per user, kept in memory."""
import json
from http.server import BaseHTTPRequestHandler, HTTPServer

GATEWAYS = [{'name': 'Card'}, {'name': 'Bank'}]
users = {}


def user_of(request):
    return users.setdefault(request.get('user_id'), {'wallet': 0, 'cards': [
        {'id': '1', 'last_four': '4242', 'is_default': True},
        {'id': '2', 'last_four': '5555', 'is_default': False}]})


def handle(path, request):
    user = user_of(request)
    if path == '/getcards':
        return {'success': True, 'cards': user['cards'], 'gateways': GATEWAYS,
                'wallet': user['wallet'], 'currency': 'USD'}
    return {'success': False, 'error_code': 404}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers['Content-Length'])))
        body = json.dumps(handle(self.path, request)).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    server = HTTPServer(('127.0.0.1', 8000), Handler)
    print('listening on 127.0.0.1:8000', flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
