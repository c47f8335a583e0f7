#!/usr/bin/env python3
"""Compile with every 'does not compile yet' line of build-excludes.txt lifted (the file is restored after),
and print the error count per top folder and the 40 most common messages. Full log: /tmp/full-errors-<pid>.log.
Usage (from the repository root): python3 build-tools/full-errors.py [path-prefix ...]  -> also lists errors of files under those prefixes."""
import collections, os, re, subprocess, sys, shutil
root = os.getcwd()
orig = open('build-excludes.txt').read()
keep = [l for l in orig.splitlines(True) if 'does not compile yet' not in l]
try:
    open('build-excludes.txt', 'w').write(''.join(keep))
    p = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True, env=dict(os.environ, MAVEN_OPTS='-Xmx6g -Dkotlin.compiler.daemon=false'))
finally:
    open('build-excludes.txt', 'w').write(orig)
log = '/tmp/full-errors-%d.log' % os.getpid()
open(log, 'w').write(p.stdout)
KT = re.compile(r'^\[ERROR\] file://' + re.escape(root) + r'/target/src-main/(\S+?):(\d+):\d+ (.*)')
JV = re.compile(r'^\[ERROR\] ' + re.escape(root) + r'/target/src-main/(\S+?):\[(\d+),\d+\] (.*)')
errs = []
for line in p.stdout.splitlines():
    m = KT.match(line) or JV.match(line)
    if m: errs.append((m.group(1), int(m.group(2)), m.group(3)))
errs = list(dict.fromkeys(errs))  # maven prints each error twice
phase = 'javac' if any(l.startswith('[ERROR] ' + root) for l in p.stdout.splitlines()) else 'kotlinc'
print('%s: %d errors in %d files (rc=%d); log %s' % (phase, len(errs), len({e[0] for e in errs}), p.returncode, log))
by = collections.Counter('/'.join(e[0].split('/')[:2]) for e in errs)
for k, v in by.most_common(40): print('%6d %s' % (v, k))
msgs = collections.Counter(re.sub(r"'[^']*'", lambda m: m.group(0), e[2])[:100] for e in errs)
print('-- most common messages'); 
for k, v in msgs.most_common(40): print('%6d %s' % (v, k))
for pre in sys.argv[1:]:
    print('-- errors under', pre)
    for f, l, msg in errs:
        if f.startswith(pre): print('%s:%d %s' % (f, l, msg))
